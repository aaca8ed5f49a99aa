/*
 * Shows a progress layout in a dialog that back cannot close. The screen sets the bar's max, calls
 * setProgress as each file finishes, and dismisses the dialog itself.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import com.gallario.dailycafe.R

/** Shows how many of the picked files have been uploaded; the screen sets image.max to their count. */
class ProgressDialog(context: Context) : Dialog(context) {
    class Binding(val image: ProgressBar, val count: TextView)

    val binding: Binding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.chat_progress, null, false)
        binding = Binding(view.findViewById(R.id.image), view.findViewById(R.id.txtCount))
        setContentView(view)
        setCancelable(false)
    }

    fun setProgress(done: Int) {
        binding.image.progress = done
        // The text pairs done with the bar's max, so with max 5 and done 2 the format is filled
        // with 2 and 5; max must be set before the first call.
        binding.count.text = context.getString(R.string.format_page_count, done, binding.image.max)
    }
}
