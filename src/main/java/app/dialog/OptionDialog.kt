/*
 * Fills the shared confirm layout once, in init. It makes the divider, the message and both
 * buttons visible, joins the account's details into the message and wires the buttons. OK goes
 * through ViewClickListener with kind 28, while the other button is handled right here.
 */
package app.dialog

import app.tabs.ViewClickListener
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.gallario.dailycafe.R
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Shows the account the ID search found (nickname, join date, email). OK closes the dialog, then
 * runs onOk; the other button, finding the password, closes it and runs onFindPassword.
 */
class OptionDialog(
    context: Context,
    nickname: String?,
    joinDate: String?,
    email: String?,
    @JvmField val onOk: Function0<*>,
    private val onFindPassword: Function0<*>,
) : Dialog(context, R.style.ConfirmDialogTheme) {
    init {
        setContentView(R.layout.dialog_confirm)
        findViewById<TextView>(R.id.txtTitle).setText(R.string.find_id_result_title)
        findViewById<View>(R.id.messageDivider).visibility = View.VISIBLE
        findViewById<TextView>(R.id.txtMessage).apply {
            visibility = View.VISIBLE
            // The join date (yyyyMMddHHmmss) shows its day as sign-up's existing-account dialog shows it.
            val joinDay = joinDate?.let { SimpleDateFormat("yyyy. MM. dd", Locale.getDefault()).format(SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).parse(it)!!) }
            // Missing parts are skipped, so a null nickname leaves no blank line.
            text = listOfNotNull(nickname, joinDay, email).joinToString("\n")
        }
        findViewById<Button>(R.id.btnPositive).apply {
            visibility = View.VISIBLE
            setText(R.string.find_id_result_login)
            setOnClickListener(ViewClickListener(this@OptionDialog, 28))
        }
        findViewById<Button>(R.id.btnNegative).apply {
            visibility = View.VISIBLE
            setText(R.string.find_id_pw_pwd)
            setOnClickListener {
                // Dismisses first, so the dialog is already gone when the password search starts.
                dismiss()
                onFindPassword.invoke()
            }
        }
    }
}
