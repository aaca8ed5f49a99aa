/*
 * A shared slot for a Toast plus helpers that show two-button AlertDialogs. showConfirmDialog
 * fills in the app's OK and Cancel strings and hands off to showChoiceDialog, which builds the
 * dialog and shows it at once.
 */
package app.contacts

import android.content.Context
import android.content.DialogInterface
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.gallario.dailycafe.R

/** Holds the one toast the app shows at a time, so a new message cancels the previous one. */
object ToastHolder {
    /**
     * JvmField makes this a plain static field for Java callers, with no getter or setter around
     * it.
     */
    @JvmField
    var toast: Toast? = null

    /** Asks a yes/no question under the OK and Cancel labels. */
    @JvmStatic
    fun showConfirmDialog(context: Context, title: String, message: String, onConfirm: DialogInterface.OnClickListener?, onCancel: DialogInterface.OnClickListener?) {
        showChoiceDialog(context, title, message, context.getString(R.string.ok), onConfirm, context.getString(R.string.cancel), onCancel)
    }

    /** Asks a question whose two buttons carry the given labels. */
    @JvmStatic
    fun showChoiceDialog(context: Context, title: String, message: CharSequence, positive: String, onPositive: DialogInterface.OnClickListener?,
                         negative: String, onNegative: DialogInterface.OnClickListener?) {
        // A null listener still gives a button, and tapping it just dismisses the dialog. The
        // context has to be one that can host a window, such as an Activity.
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positive, onPositive)
            .setNegativeButton(negative, onNegative)
            .show()
    }
}
