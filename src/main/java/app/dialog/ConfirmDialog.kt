/*
 * Assembles the AlertDialog in onCreate from whatever fields were set after construction: a title,
 * a message joined from up to three texts, and up to three buttons. When onConfirm or onCancel is
 * set, that button gets its text and an empty handler, and after super.onCreate its view listener
 * is replaced so the click does not close the dialog. Otherwise the plain listeners run and
 * AlertDialog closes the dialog after the click.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import app.tabs.ViewClickListener
import com.gallario.dailycafe.R

/**
 * A question with a positive and a negative answer, in the shapes its callers use: the login
 * screens' offer of a Kakao login (onConfirm, onCancel), the sign-up screens' notices (title,
 * message, subMessage, positiveText and its listener, a negative button, a close button), and the
 * photo chooser (onConfirm gallery, onCancel camera; given the dialog). The buttons are set just before the
 * dialog is first built, so every field is read as it stands when it is shown.
 */
class ConfirmDialog(context: Context) : AlertDialog(context) {
    var title: String? = null
    var message: String? = null
    var subMessage: String? = null
    var positiveText: String? = null
    var positiveDescription: String? = null
    var positiveListener: (() -> Unit)? = null
    var closeButtonVisible = false
    var closeListener: (() -> Unit)? = null

    /** The photo chooser's answers; each is given the dialog and closes it itself. */
    @JvmField
    var onConfirm: ((ConfirmDialog) -> Unit)? = null

    @JvmField
    var onCancel: ((ConfirmDialog) -> Unit)? = null

    private var negativeText: String? = null
    private var negativeListener: (() -> Unit)? = null

    constructor(context: Context, onConfirm: () -> Unit, onCancel: () -> Unit) : this(context) {
        positiveText = context.getString(R.string.login_kakao)
        positiveListener = onConfirm
        setNegativeButton(context.getString(R.string.login_cancel), onCancel)
    }

    /**
     * Only stores the text and the action; onCreate reads them on the first show, so a later call
     * no longer changes the button.
     */
    fun setNegativeButton(text: String, onClick: () -> Unit) {
        negativeText = text
        negativeListener = onClick
    }

    /** Shown the way a DialogFragment would be; this dialog needs no fragment of its own. */
    fun show(manager: FragmentManager, tag: String?) {
        show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.setTitle(title as CharSequence?)
        // Null parts are dropped and the rest are separated by a blank line; with only message
        // set, the text is just message, and with none set it is empty.
        setMessage(listOfNotNull(message, positiveDescription, subMessage).joinToString("\n\n"))
        val confirm = onConfirm
        if (confirm != null) {
            // The empty handler is only there so AlertDialog creates the button; its click is
            // taken over after super.onCreate. A null positiveText falls back to the gallery text.
            setButton(BUTTON_POSITIVE, positiveText ?: context.getString(R.string.signup_photo_gallery)) { _, _ -> }
        } else {
            setButton(BUTTON_POSITIVE, positiveText) { _, _ -> positiveListener?.invoke() }
        }
        val cancel = onCancel
        if (cancel != null) {
            setButton(BUTTON_NEGATIVE, negativeText ?: context.getString(R.string.signup_photo_camera)) { _, _ -> }
        } else if (negativeText != null) {
            setButton(BUTTON_NEGATIVE, negativeText) { _, _ -> negativeListener?.invoke() }
        }
        if (closeButtonVisible) {
            setButton(BUTTON_NEUTRAL, context.getString(R.string.close)) { _, _ -> closeListener?.invoke() }
        }
        // The buttons must be set before this call, which builds their views; getButton returns
        // those views only afterwards.
        super.onCreate(savedInstanceState)
        // The chooser's answers get the dialog and leave it open until they close it.
        if (confirm != null) getButton(BUTTON_POSITIVE).setOnClickListener(ViewClickListener(this, 27))
        // cancel was read into a local before the views were built, so the button runs the
        // onCancel present at the first show.
        if (cancel != null) getButton(BUTTON_NEGATIVE).setOnClickListener { cancel(this) }
    }
}
