/*
 * Restyles a form field in an EditFormBaseBinding as it gains or loses focus, using a validator
 * that gets the binding, the current text and the focus flag. On focus, a null or empty result
 * gives the OK background and a non-empty one the error background. The delete button shows only
 * for non-empty text, and the eye button only when the field is also required. On blur, a non-null
 * result becomes the error text, and both buttons hide.
 */
package app.login

import android.view.View
import android.widget.EditText
import app.databinding.EditFormBaseBinding
import com.gallario.dailycafe.R

class FieldFocusListener(
    private val validator: Function3<EditFormBaseBinding, String, Boolean, String?>,
    private val fieldViews: EditFormBaseBinding,
    private val required: Boolean
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        v as EditText
        if (hasFocus) {
            val errorMessage = validator(fieldViews, v.text.toString(), hasFocus)

            errorMessage?.let {
                // An empty string means valid and hides error text left from an earlier blur,
                // while a non-empty result only swaps the background and keeps any error text as
                // it was.
                if (it.isEmpty()) {
                    fieldViews.errorMessage.visibility = View.GONE
                    fieldViews.editorLayout.setBackgroundResource( R.drawable.ed_text_ok_bg)
                } else {
                    fieldViews.editorLayout.setBackgroundResource( R.drawable.ed_text_err_bg)
                }
            } ?: run {
                fieldViews.editorLayout.setBackgroundResource( R.drawable.ed_text_ok_bg)
            }

            fieldViews.deleteButton.visibility = if (v.text.toString().isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }

            fieldViews.eyeButton.visibility = if (required) {
                if (v.text.toString().isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } else {
                View.GONE
            }
        } else {
            val errorMessage = validator(fieldViews, v.text.toString(), hasFocus)
            errorMessage?.let {
                fieldViews.errorMessage.text = it
                fieldViews.errorMessage.visibility = View.VISIBLE
            }
            // The neutral background returns even when an error was just shown, so after blur only
            // the error text signals it.
            fieldViews.editorLayout.setBackgroundResource( R.drawable.ed_text_bg)

            fieldViews.deleteButton.visibility = View.GONE
            fieldViews.eyeButton.visibility = View.GONE
        }
    }
}
