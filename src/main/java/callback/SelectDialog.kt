/*
 * Shows every PesterType in enum order in a vertical list and marks the row whose type equals
 * talkType. The constructor inflates the binding and attaches the adapter, so listener and
 * talkType can be set after construction. talkType is read only when a row is bound, so a change
 * made after the rows are drawn shows once the rows are bound again. Each row's click is an
 * ActionClickListener2 built from the dialog, the row's type and 7.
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
import app.listeners2.ActionClickListener2
import com.gallario.dailycafe.R

/**
 * The talk type list, opened below the type row of the talk screen. A pick goes to listener and
 * closes the list.
 */
class SelectDialog(context: Context) : Dialog(context) {
    /** A talk's category: categoryNo is what the server stores, 1 for a general talk. */
    enum class PesterType(@JvmField val categoryNo: Int, val textResId: Int) {
        GENERAL(1, R.string.talk_type_general),
        OPEN_PESTER(2, R.string.talk_type_open_pester)
    }

    @JvmField var listener: ThirdCallbackHolder? = null
    val binding: DialogSelectBinding = DialogSelectBinding.inflate(LayoutInflater.from(context))
    /** The type shown as the current one. */
    var talkType: PesterType? = null
    val adapter = TypeAdapter()

    init {
        setContentView(binding.root)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    inner class TypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The row count is the enum's size, so a new PesterType constant gets a row with no other
         * change. The position indexes values() directly.
         */
        override fun getItemCount(): Int = PesterType.values().size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.dialog_chatting_action_choice_item, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val type = PesterType.values()[position]
            val text = holder.itemView.findViewById<TextView>(R.id.txt)
            text.setText(type.textResId)
            // The selected state drives how the row looks; with talkType null, no row is marked.
            text.isSelected = type == talkType
            holder.itemView.setOnClickListener(ActionClickListener2(this@SelectDialog, type, 7))
        }
    }
}
