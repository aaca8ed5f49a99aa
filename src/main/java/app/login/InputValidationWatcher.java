/*
 * Validates a plain EditText after each change and updates its companion views. These are an error
 * TextView, a border view, a container shown only while there is text, and a check box shown only
 * when needError is set and there is text. errorView and clearBox may be null and are then
 * skipped.
 */
package app.login;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.gallario.dailycafe.R;

import kotlin.jvm.functions.Function1;

public final class InputValidationWatcher implements TextWatcher {
    public final View border;
    public final CheckBox clearBox;
    public final View container;
    public final TextView errorView;
    public final EditText input;
    public final boolean needError;
    /**
     * Returns null to leave the error views as they are, an empty string to hide the error, or a
     * message to display.
     */
    public final Function1<String, String> validator;

    public InputValidationWatcher(EditText editText, Function1<? super String, String> validator, View view, boolean w, CheckBox checkBox, TextView textView, View view3) {
        this.input = editText;
        this.validator = (Function1<String, String>) validator;
        this.container = view;
        this.needError = w;
        this.clearBox = checkBox;
        this.errorView = textView;
        this.border = view3;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        EditText editText;
        Function1<String, String> validator;
        int i;
        View view;
        View clearBox;
        boolean w;
        TextView textView;
        View v;
        editText = this.input;
        validator = this.validator;
        String strInvoke = validator.invoke(editText.getText().toString());
        int i2;
        if (strInvoke != null) {
            textView = this.errorView;
            // border is used without a null check, so it must be non-null whenever the validator
            // can return a non-null value.
            v = this.border;
            if (strInvoke.length() == 0) {
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                }
            } else {
                if (textView != null) {
                    textView.setText(strInvoke);
                }
                if (textView != null) {
                    textView.setTextColor(Color.parseColor("#ED6F6A"));
                }
                if (textView != null) {
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                }
                if (textView != null) {
                    textView.setVisibility(View.VISIBLE);
                }
            }
            // Runs for both the empty and the non-empty result, so the border is reset to
            // ed_text_bg either way.
            v.setBackgroundResource(R.drawable.ed_text_bg);
        }
        view = this.container;
        CharSequence text = editText.getText();
        // 8 is View.GONE and 0 is View.VISIBLE; after the last character is deleted the container
        // is hidden.
        if (text == null || text.length() <= 0) {
            i = 8;
        } else {
            i = 0;
        }
        view.setVisibility(i);
        clearBox = this.clearBox;
        w = this.needError;
        // With needError false the check box stays hidden whatever the text.
        if (clearBox != null) {
            i2 = 8;
            if (w) {
                CharSequence text2 = editText.getText();
                if (text2 != null && text2.length() > 0) {
                    i2 = 0;
                }
            }
            clearBox.setVisibility(i2);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
