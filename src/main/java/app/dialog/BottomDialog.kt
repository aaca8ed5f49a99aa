/*
 * Builds a bottom sheet whose list shows report reasons and whose report button runs a two-step
 * server exchange. The dialog fills and resets reasons and selectedPosition, and ItemAdapter reads
 * both on every bind to draw the checked row. Reporting first checks, then processes; each step
 * starts only from the success of the step before it, so a refusal at the check stops the report.
 */
package app.dialog

import app.listeners2.ActionClickListener
import app.tabs.ViewClickListener
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contacts.ToastHolder
import app.databinding.DialogReportItemBinding
import app.network.ApiCallback
import app.tabs3.ScreenLockActivity
import com.gallario.dailycafe.R
import com.gallario.dailycafe.model.ChattingMessageModel
import com.gallario.dailycafe.model.ChattingResultModel
import com.gallario.dailycafe.model.ReportReasonModel
import com.gallario.dailycafe.model.ResponseModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import more.MoreMenuListener
import retrofit2.Call
import retrofit2.Response

/**
 * Reports a chat message: it lists the server's reasons, asks the server whether the member may
 * still report the message, then sends the report. listener hears the reason code once it is in.
 */
class BottomDialog(private val activity: ScreenLockActivity) : BottomSheetDialog(activity) {
    @JvmField
    var listener: MoreMenuListener? = null

    /**
     * Supplies chattingSeq to both requests; while it is null, they carry an empty string instead.
     */
    @JvmField
    var message: ChattingMessageModel? = null

    /** The reason picked; -1 while none is. */
    @JvmField
    var selectedPosition = -1

    /**
     * Changed only by loadReasons and read by ItemAdapter for the row count and the row text, so
     * every change is followed by notifyDataSetChanged.
     */
    private val reasons = ArrayList<ReportReasonModel>()
    private val adapter = ItemAdapter(this)

    init {
        val view = LayoutInflater.from(activity).inflate(R.layout.chat_report_dialog, null, false)
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        view.findViewById<android.view.View>(R.id.btnClose).setOnClickListener(ViewClickListener(this, 21))
        view.findViewById<android.view.View>(R.id.btnReport).setOnClickListener { checkAndReport() }
        setContentView(view)
    }

    override fun show() {
        // Each show starts with nothing picked and redraws the rows, so a check mark from an
        // earlier report never carries over.
        selectedPosition = -1
        adapter.notifyDataSetChanged()
        // A failed call, or a reply with no data, leaves the list empty, so the next show asks for
        // the reasons again.
        if (reasons.isEmpty()) loadReasons()
        super.show()
    }

    private fun loadReasons() {
        val call = activity.apiCommService.listReportReasons() as Call<ResponseModel<List<ReportReasonModel>>?>
        activity.enqueueCallQueued(call, object : ApiCallback<ResponseModel<List<ReportReasonModel>>?>(activity) {
            override fun onSuccess(call: Call<ResponseModel<List<ReportReasonModel>>?>, response: Response<ResponseModel<List<ReportReasonModel>>?>,
                                   body: ResponseModel<List<ReportReasonModel>>?) {
                reasons.clear()
                body?.data?.let { reasons.addAll(it) }
                adapter.notifyDataSetChanged()
            }
        }, false)
    }

    /**
     * Builds a new map on every call, so reasonCode added for processReport never reaches the map
     * sent to checkReport.
     */
    private fun params(): MutableMap<String, Any> = linkedMapOf(
        "memberNo" to activity.app.accountHelper.memberNo,
        "chattingSeq" to (message?.chattingSeq ?: ""),
    )

    private fun checkAndReport() {
        // indices runs from 0 to size - 1, so the unset -1 is refused here; with three reasons,
        // position 3 is refused and 2 passes.
        if (selectedPosition !in reasons.indices) {
            toast(activity.getString(R.string.msg_select_reason))
            return
        }
        // The reason is read now, so changing the selection while the server is still answering
        // does not change what gets reported.
        val reason = reasons[selectedPosition]
        activity.enqueueCallQueued(activity.apiCommService.checkReport(params()) as Call<ChattingResultModel?>, ResultCallback {
            val report = params()
            report["reasonCode"] = reason.reasonCode
            activity.enqueueCallQueued(activity.apiCommService.processReport(report) as Call<ChattingResultModel?>, ResultCallback {
                toast(activity.getString(R.string.msg_report_complete))
                listener?.onSelect(reason.reasonCode)
                dismiss()
            }, false)
        }, false)
    }

    /** Runs next on success; a refusal (e.g. a message already reported) shows the server's words. */
    private inner class ResultCallback(private val next: () -> Unit) : ApiCallback<ChattingResultModel?>(activity) {
        /**
         * A 2xx reply with a null body counts as success, because isErrorCode(null) is false, so
         * next still runs.
         */
        override fun onSuccess(call: Call<ChattingResultModel?>, response: Response<ChattingResultModel?>, body: ChattingResultModel?) = next()

        override fun onFail(call: Call<ChattingResultModel?>, response: Response<ChattingResultModel?>) {
            // Retrofit gives a non-2xx reply no parsed body, so only a 2xx reply carrying an ERR_
            // code can show text here; an empty msg shows nothing.
            response.body()?.msg?.takeIf { it.isNotEmpty() }?.let { toast(it) }
        }
    }

    private fun toast(text: String) {
        // Cancels the toast still held before showing the new one, so quick messages replace each
        // other instead of queueing.
        ToastHolder.toast?.cancel()
        ToastHolder.toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT).apply { show() }
    }

    class ItemAdapter(private val dialog: BottomDialog) : RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {
        class ItemViewHolder(val binding: DialogReportItemBinding) : RecyclerView.ViewHolder(binding.root) {
            companion object {
                const val VIEW_TYPE = 0
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ItemViewHolder(DialogReportItemBinding.inflate(LayoutInflater.from(parent.context), parent))

        override fun getItemCount() = dialog.reasons.size

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val text = holder.binding.reportText as CheckedTextView
            text.text = dialog.reasons[position].content
            // Only the row at selectedPosition is checked; while it is -1, no row is.
            text.isChecked = position == dialog.selectedPosition
            holder.itemView.setOnClickListener(ActionClickListener(dialog, holder, this, 1))
        }
    }
}
