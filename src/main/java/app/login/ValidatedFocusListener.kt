/*
 * Styles a text field as it gains or loses focus, using a validator that sees only the text and
 * the focus flag. The views are passed in separately, and a null checkBox or messageView is simply
 * skipped. On focus, the layout gets the OK or error background from the validator result.
 * errorView shows only for non-empty text, and checkBox only when the field is also required. On
 * blur, a non-null result becomes the message text, and both errorView and checkBox hide.
 */
package app.login

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.gallario.dailycafe.R

class ValidatedFocusListener(
    private val validator: Function2<String, Boolean, String?>,
    private val errorView: View,
    private val required: Boolean,
    private val checkBox: CheckBox?,
    private val layoutView: View,
    private val messageView: TextView?
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        v as EditText
        if (hasFocus) {
            val errorMessage = validator(v.text.toString(), hasFocus)
            if (errorMessage != null) {
                // An empty string means valid and hides messageView, while a non-empty result
                // keeps its current text and visibility.
                if (errorMessage.isEmpty()) {
                    messageView?.visibility = View.GONE
                    layoutView.setBackgroundResource( R.drawable.ed_text_ok_bg)
                } else {
                    layoutView.setBackgroundResource(R.drawable.ed_text_err_bg)
                }
            } else {
                layoutView.setBackgroundResource(R.drawable.ed_text_ok_bg)
            }

            errorView.visibility = if (v.text.toString().isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }

            if (required) {
                checkBox?.visibility = if (v.text.toString().isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } else {
                checkBox?.visibility = View.GONE
            }
        } else {
            // It validates again with hasFocus false, so the validator can answer differently than
            // it did on focus.
            val errorMessage = validator(v.text.toString(), hasFocus)
            if ( errorMessage != null) {
                messageView?.text = errorMessage
                messageView?.visibility = View.VISIBLE
            }
            // The neutral background is restored even after an error, so only messageView shows it
            // once focus leaves.
            layoutView.setBackgroundResource(R.drawable.ed_text_bg)

            errorView.visibility = View.GONE
            checkBox?.visibility = View.GONE
        }
    }
}
