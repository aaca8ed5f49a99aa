package app.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.gallario.dailycafe.R

/**
 * Offers a Kakao login instead of an SNS account that has not joined: the positive button runs
 * onConfirm, the negative one onCancel, and either closes the dialog.
 */
class ConfirmDialog(context: Context, onConfirm: () -> Unit, onCancel: () -> Unit) : AlertDialog(context) {
    init {
        setButton(BUTTON_POSITIVE, context.getString(R.string.login_kakao)) { _, _ -> onConfirm() }
        setButton(BUTTON_NEGATIVE, context.getString(R.string.login_cancel)) { _, _ -> onCancel() }
    }
}
