/*
 * Lists a subset of CouponSortType values chosen by the caller and marks the current one.
 * show(sortOptions, sortType, anchor) copies the options into the dialog's own list, stores the
 * selection, rebinds the rows and opens the dialog. Each call therefore replaces whatever the
 * previous call showed. Each row's click is a RouterClickListener built from the dialog, the row's
 * type and 7.
 */
package callback

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DialogSelectBinding
import com.igaworks.adpopcorn.renewal.layout.RouterClickListener
import com.gallario.dailycafe.R

/** The sort orders of a store or coupon list; the pick goes to callbackHolder and closes the list. */
class SelectionDialog(context: Context) : Dialog(context) {
    /** A list's order; code is the value the search endpoints take as "sort". */
    enum class CouponSortType(@JvmField val code: String, val textResId: Int) {
        POPULAR("1", R.string.sort_popular),
        LATEST("2", R.string.sort_latest),
        NAME("3", R.string.sort_name)
    }

    @JvmField var callbackHolder: SecondCallbackHolder? = null
    /**
     * This is the dialog's own copy of the caller's list. Changes the caller later makes to the
     * list passed to show don't reach the rows until show runs again.
     */
    private val options = ArrayList<CouponSortType>()
    private var selected: CouponSortType? = null
    val binding: DialogSelectBinding = DialogSelectBinding.inflate(LayoutInflater.from(context))
    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = options.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.dialog_chatting_action_choice_item, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val type = options[position]
            val text = holder.itemView.findViewById<TextView>(R.id.txt)
            text.setText(type.textResId)
            text.isSelected = type == selected
            holder.itemView.setOnClickListener(RouterClickListener(this@SelectionDialog, type, 7))
        }
    }

    init {
        setContentView(binding.root)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    /** Shows the orders with the current one marked; the anchor is the button that opened it. */
    fun show(sortOptions: List<CouponSortType>, sortType: CouponSortType?, anchor: View?) {
        // Clearing before addAll makes repeated calls replace the rows rather than append to them;
        // an empty sortOptions gives an empty list.
        options.clear()
        options.addAll(sortOptions)
        selected = sortType
        // Every row is rebound because both the list and the marked entry may have changed since
        // the last show.
        adapter.notifyDataSetChanged()
        show()
    }
}
