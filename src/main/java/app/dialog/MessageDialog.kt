/*
 * Sets the message and an OK button at construction. @JvmOverloads gives Java callers constructors
 * with two, three or four arguments, and the missing ones take null and 0. The companion helpers
 * attach cancel and dismiss actions without a Kotlin lambda.
 */
package app.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * A message with one OK button; onConfirm, when given, runs as the button closes the dialog.
 * The Java callers pass the original Kotlin call's default-argument mask last: with bit 8 set the
 * call left onConfirm out.
 */
class MessageDialog @JvmOverloads constructor(
    context: Context,
    message: CharSequence?,
    onConfirm: Function0<*>? = null,
    defaults: Int = 0,
) : AlertDialog(context) {
    init {
        setMessage(message)
        // and binds tighter than !=, so one bit is tested: defaults 8 or 9 drops onConfirm, while
        // 0 or 7 keeps it.
        val action = if (defaults and 8 != 0) null else onConfirm
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok)) { _, _ -> action?.invoke() }
    }

    companion object {
        /** Runs the action when the dialog is closed without its button (back, outside). */
        @JvmStatic
        fun setCloseAction(dialog: MessageDialog, action: Function0<*>) = dialog.setOnCancelListener { action.invoke() }

        /** Runs the action whenever the dialog goes away. */
        @JvmStatic
        fun setOnDismiss(dialog: MessageDialog, action: Function0<*>) = dialog.setOnDismissListener { action.invoke() }
    }
}
