/*
 * Keeps one form field's UI in step with its text after each edit. It runs the validator on the
 * field, shows or clears the error message and error background, and toggles the delete and eye
 * buttons. The validator's answer picks the case: null leaves the error UI untouched, an empty
 * string clears it, and any other string is shown as the message.
 */
package app.login;

import app.databinding.EditFormBaseBinding;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallario.dailycafe.R;

import kotlin.jvm.functions.Function2;

public final class FieldValidationWatcher implements TextWatcher {
    public final EditFormBaseBinding holder;
    /**
     * Called once per edit with the binding and the whole current text, not just the changed
     * range.
     */
    public final Function2<EditFormBaseBinding, String, String> onValidEmmit;
    public final boolean showCheck;
    public final boolean showError;
    /**
     * Captured at construction, so the watcher must be created while the layout still has its
     * normal background. This is the value put back when the error clears.
     */
    private final Drawable defaultBackground;

    public FieldValidationWatcher(EditFormBaseBinding editFormBaseBinding, Function2<? super EditFormBaseBinding, ? super String, String> onValidEmmit, boolean z, boolean z2) {
        this.holder = editFormBaseBinding;
        this.onValidEmmit = (Function2<EditFormBaseBinding, String, String>) onValidEmmit;
        this.showCheck = z;
        this.showError = z2;
        this.defaultBackground = editFormBaseBinding.editorLayout.getBackground();
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        EditFormBaseBinding editFormBaseBinding;
        Function2<EditFormBaseBinding, String, String> validator;
        ImageView imageView;
        int i2;
        View imageView2;
        int i3;
        EditText editText;
        TextView textView2;
        editFormBaseBinding = this.holder;
        editText = editFormBaseBinding.editText;
        validator = this.onValidEmmit;
        boolean z4 = this.showCheck;
        boolean z5 = this.showError;
        String strInvoke = validator.invoke(editFormBaseBinding, editText.getText().toString());
        if (strInvoke != null) {
            textView2 = this.holder.errorMessage;
            if (strInvoke.length() == 0) {
                textView2.setVisibility(View.GONE);
                this.holder.editorLayout.setBackground(this.defaultBackground);
            } else {
                textView2.setText(strInvoke);
                textView2.setVisibility(View.VISIBLE);
                // Only with showError is the text recolored and its compound drawables removed;
                // otherwise the message keeps its current color and icons.
                if (z5) {
                    textView2.setTextColor(Color.parseColor("#ED6F6A"));
                    textView2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
            // A non-empty result sets ed_text_err_bg; the empty one restores the original
            // background.
            if (strInvoke.length() != 0) {
                this.holder.editorLayout.setBackgroundResource(R.drawable.ed_text_err_bg);
            }
        }
        imageView = this.holder.deleteButton;
        CharSequence text = editText.getText();
        // 8 and 0 are View.GONE and View.VISIBLE, so the delete button shows only while the field
        // has text.
        if (text == null || text.length() <= 0) {
            i2 = 8;
        } else {
            i2 = 0;
        }
        imageView.setVisibility(i2);
        imageView2 = this.holder.eyeButton;
        i3 = 8;
        // The eye button needs both showCheck and non-empty text; an empty password field hides it
        // even when showCheck is true.
        if (z4) {
            CharSequence text2 = editText.getText();
            if (text2 != null && text2.length() > 0) {
                i3 = 0;
            }
        }
        imageView2.setVisibility(i3);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
