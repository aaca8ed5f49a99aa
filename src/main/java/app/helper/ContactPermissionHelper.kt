/*
 * Holds at most one lock dialog: bind always lifts the previous lock before covering the new
 * screen, and reset dismisses it and drops the reference. The shared instance lives in the
 * companion and stays null until some caller sets it.
 */
package app.helper

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar

/**
 * The loading lock the screens share: bind() covers the given screen with a progress indicator
 * that takes every touch until reset() lifts it. One instance serves every activity and fragment.
 */
class ContactPermissionHelper {
    companion object {
        var instance: ContactPermissionHelper? = null
    }

    private var lock: Dialog? = null

    fun bind(activity: Activity) {
        reset()
        // A finishing activity gets no new lock, though the earlier lock has already been lifted.
        if (activity.isFinishing) return
        lock = Dialog(activity).apply {
            setContentView(ProgressBar(activity))
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(false)
            show()
        }
    }

    fun reset() {
        lock?.dismiss()
        lock = null
    }
}
