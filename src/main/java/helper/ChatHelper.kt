/*
 * A dialog listing message actions in a RecyclerView. show(items, listener) copies the actions
 * into the list the adapter reads, refreshes the adapter, stores the listener and opens the
 * dialog. Each bound row gets a click handler that carries this dialog and that row's action.
 */
package helper

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ChatActionBinding
import app.databinding.ChattingActionChoiceBinding
import chatting.ChatMenuAction
import com.igaworks.adpopcorn.renewal.layout.custom.ActionClickListener

/**
 * The menu of a chat message: the actions offered for it, one row each. A pick goes to
 * confirmListener and closes the menu.
 */
class ChatHelper(context: Context) : Dialog(context) {
    @JvmField
    var confirmListener: ConfirmListener? = null

    /**
     * The adapter reads this list directly, so it is only changed in show, with a
     * notifyDataSetChanged right after.
     */
    private val actions = ArrayList<ChatMenuAction>()
    private val adapter = ActionAdapter()

    init {
        val binding = ChattingActionChoiceBinding.inflate(LayoutInflater.from(context))
        // The cast requires the layout's secondaryView to be a RecyclerView; otherwise
        // construction fails with ClassCastException.
        val list = binding.secondaryView as RecyclerView
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        setContentView(binding.root)
    }

    /** Opens the menu with these actions; listener hears the one picked. */
    fun show(items: List<ChatMenuAction>, listener: ConfirmListener) {
        // Copying instead of keeping items means later changes to the caller's list never reach
        // the menu. An empty list opens an empty dialog.
        actions.clear()
        actions.addAll(items)
        adapter.notifyDataSetChanged()
        // Each call replaces the previous listener. It is stored before the dialog opens, so the
        // first tap already finds it.
        confirmListener = listener
        show()
    }

    class ActionViewHolder(val binding: ChatActionBinding) : RecyclerView.ViewHolder(binding.root)

    inner class ActionAdapter : RecyclerView.Adapter<ActionViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ActionViewHolder(ChatActionBinding.inflateActionChoiceItem(LayoutInflater.from(context), parent))

        override fun getItemCount() = actions.size

        override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
            val action = actions[position]
            (holder.binding.content as TextView).setText(action.title)
            // The click handler is rebound on every bind, so a recycled row always carries the
            // action now at its position, not the one it showed before.
            holder.itemView.setOnClickListener(ActionClickListener(this@ChatHelper, action, 6))
        }
    }
}
