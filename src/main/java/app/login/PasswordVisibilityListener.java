/*
 * Shows or hides the text of a form's password field as a toggle changes, then puts the cursor
 * back at the end so typing goes on after the last character.
 */
package app.login;

import android.widget.CompoundButton;

import app.databinding.EditFormBaseBinding;

public final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final EditFormBaseBinding view;

    public PasswordVisibilityListener(EditFormBaseBinding editFormBaseBinding) {
        this.view = editFormBaseBinding;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        EditFormBaseBinding view = this.view;
        // 145: 보이는 비밀번호, 129: 가려진 비밀번호
        view.editText.setInputType(isChecked ? 145 : 129);

        // 커서를 입력 끝으로 옮긴다
        CharSequence text = view.editText.getText();
        // setSelection takes the current length: with 8 characters the cursor goes to index 8;
        // this is skipped when there is no text.
        if (text != null) {
            int length = text.length();
            view.editText.setSelection(length);
        }
    }
}
