/*
 * Inflates its binding as a property before init runs, then builds an adapter over items and
 * attaches it to the list. Each bind gives the row a ClickDispatcher carrying this dialog, the
 * row's item and kind 9. Rows are drawn from items only when the adapter binds, so a change to
 * items while the dialog shows appears only after the adapter is notified.
 */
package callback

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DialogSelectBinding
import com.eltetec.offerwall.core.ClickDispatcher
import com.gallario.dailycafe.R

/** Where a talk's picture comes from; the pick goes to callback and closes the list. */
class ImageSelectDialog(context: Context) : Dialog(context) {
    /**
     * Each source carries only the string resource shown as its row's label.
     */
    enum class SelectItem(val textResId: Int) {
        CAMERA(R.string.camera),
        GALLERY(R.string.gallery)
    }

    @JvmField var callback: CallbackHolder? = null
    /** The sources offered; the opener fills them in before each show. */
    @JvmField val items = ArrayList<SelectItem>()
    /**
     * Assigned in init, so it is set before the dialog can be shown.
     */
    lateinit var adapter: RecyclerView.Adapter<*>
    val binding: DialogSelectBinding = DialogSelectBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int = items.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.dialog_chatting_action_choice_item, parent, false)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = items[position]
                holder.itemView.findViewById<TextView>(R.id.txt).setText(item.textResId)
                holder.itemView.setOnClickListener(ClickDispatcher(this@ImageSelectDialog, item, 9))
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }
}
