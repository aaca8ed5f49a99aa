/*
 * A popup window built around a RecyclerView whose adapter reads the public items list. Callers
 * fill items, notify adapter and call show, which drops the popup below the view given at
 * construction. Each bound row gets a dispatcher holding the menu and that row's entry.
 */
package more

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ChatActionBinding
import app.databinding.ChattingActionChoiceBinding
import com.eltetec.offerwall.core.ClickDispatcher
import notice.NotificationType

/**
 * The chat room's more menu: a list dropping down from its button. The screen fills items before
 * it redraws the list; a pick goes to listener and closes the menu.
 */
class MoreMenu(private val activity: Activity, private val anchor: View) :
    PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
    /**
     * The adapter reads this list directly, so after changing it the caller must notify adapter,
     * or the rows keep showing the old entries.
     */
    @JvmField
    val items = ArrayList<NotificationType>()

    @JvmField
    var listener: MoreMenuListener? = null

    lateinit var adapter: RecyclerView.Adapter<ItemViewHolder>

    init {
        val binding = ChattingActionChoiceBinding.inflate(activity.layoutInflater)
        val list = binding.secondaryView as RecyclerView
        adapter = ItemAdapter()
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        contentView = binding.root
        // The width is half the screen width in pixels: a display 1080 pixels wide gives a
        // 540-pixel menu, and the height still wraps its content.
        width = activity.resources.displayMetrics.widthPixels / 2
        // Together, focusable and outside-touchable let a tap outside the popup, or the back key,
        // close it.
        isFocusable = true
        isOutsideTouchable = true
    }

    fun show() {
        // The popup opens just below anchor, the view passed to the constructor.
        showAsDropDown(anchor)
    }

    class ItemViewHolder(val binding: ChatActionBinding) : RecyclerView.ViewHolder(binding.root)

    inner class ItemAdapter : RecyclerView.Adapter<ItemViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ItemViewHolder(ChatActionBinding.inflateActionChoiceItem(activity.layoutInflater, parent))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = items[position]
            (holder.binding.content as android.widget.TextView).setText(item.title)
            // The dispatcher is rebound on every bind, so a recycled row dispatches the entry now
            // at its position.
            holder.itemView.setOnClickListener(ClickDispatcher(this@MoreMenu, item, 4))
        }
    }
}
