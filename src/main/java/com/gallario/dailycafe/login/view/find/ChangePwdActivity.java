/*
 * Screen for setting a new password, entered once in a new-password field and again in a
 * confirmation field. Each field is wired through LoginUtil.bindField with two callbacks: a
 * three-argument one that returns a message or null depending on a flag, and a two-argument one
 * that checks the current text. The text callbacks keep two shared flags, passwordValid and
 * passwordMatches, and updateSubmitButton enables the confirm button only while both are true. The
 * new-password callback also rechecks the confirmation field when that field already shows a
 * message, so the match status follows edits to either field. The confirm click goes to a
 * ClickDispatcher, and getRequester builds the member API requester on first use.
 */
package com.gallario.dailycafe.login.view.find;

import app.databinding.ChangePasswordBindingBase;
import app.databinding.EditFormBaseBinding;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.gallario.dailycafe.R;

import app.login.LoginUtil;

import app.findpassword.ClickDispatcher;
import app.network.ApiFactory;
import app.network.DailyCafeRequester;

import listener.ClickListenerWrapper;

import java.util.Objects;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import app.tabs3.ScreenLockActivity;
import android.view.View;

public final class ChangePwdActivity extends ScreenLockActivity {
    public static final int DEFAULT_VALUE = 0;
    /** Read by the merged click dispatchers before they touch the activity. */
    public static final int $stable = 0;
    private DailyCafeRequester requester;
    public ChangePasswordBindingBase binding;
    /**
     * Set by the new-password text callback: true only when the length, mixed-character-type and
     * repeated-sequence checks all pass, and cleared when that field is emptied.
     */
    public boolean passwordValid;
    /**
     * True only while the confirmation text equals the new-password text. Both fields' callbacks
     * set it.
     */
    public boolean passwordMatches;


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding is inflated and set as content before any field is wired, because every
        // callback below reads this.binding.
        ChangePasswordBindingBase inflate = ChangePasswordBindingBase.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        ChangePasswordBindingBase changePasswordBindingBase = null;
        setContentView(inflate.getRoot());
        ChangePasswordBindingBase changePasswordBindingBase2 = this.binding;
        if (changePasswordBindingBase2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            changePasswordBindingBase2 = null;
        }
        EditFormBaseBinding inputLayout = changePasswordBindingBase2.newPwdField.form;
        Intrinsics.checkNotNullExpressionValue(inputLayout, "inputLayout");
        LoginUtil.bindField$default(inputLayout, 20, true, false, new Function3<EditFormBaseBinding, String, Boolean, String>() {
            @Override
            public final String invoke(EditFormBaseBinding editFormBaseBinding, String text, Boolean bool) {
                Intrinsics.checkNotNullParameter(editFormBaseBinding, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(text, "text");
                // With the flag true, an empty text or a password that failed the rules returns an
                // empty message, and anything else returns null. With the flag false, it always
                // returns null. For example, flag true with text "abc" and passwordValid false
                // returns an empty message.
                return (bool.booleanValue() && (text.length() == 0 || !ChangePwdActivity.this.passwordValid)) ? "" : null;
            }
        }, new Function2<EditFormBaseBinding, String, String>() {
            @Override
            public final String invoke(EditFormBaseBinding viewLayout, String text) {
                Intrinsics.checkNotNullParameter(viewLayout, "viewLayout");
                Intrinsics.checkNotNullParameter(text, "text");
                // Clearing the field hides the rule list and resets both flags. The confirm button
                // is then disabled even if the confirmation field still holds text.
                if (text.length() == 0) {
                    ChangePwdActivity.this.binding.pwdErrLayout.setVisibility(View.GONE);
                    ChangePwdActivity.this.passwordValid = false;
                    ChangePwdActivity.this.passwordMatches = false;
                    ChangePwdActivity.updateSubmitButton(ChangePwdActivity.this);
                } else {
                    ChangePwdActivity.this.binding.pwdErrLayout.setVisibility(View.VISIBLE);
                    // Each rule is checked on its own and its label recoloured, so every failing
                    // rule shows at once rather than only the first.
                    boolean isValidLength = LoginUtil.instance.isValidLength(text);
                    ChangePwdActivity changePwdActivity = ChangePwdActivity.this;
                    TextView pwdErrLength = changePwdActivity.binding.pwdErrLength;
                    Intrinsics.checkNotNullExpressionValue(pwdErrLength, "pwdErrLength");
                    ChangePwdActivity.updateStatusView(changePwdActivity, isValidLength, pwdErrLength);
                    boolean hasMixedCharacterTypes = LoginUtil.instance.hasMixedCharacterTypes(text);
                    ChangePwdActivity changePwdActivity2 = ChangePwdActivity.this;
                    TextView pwdErrCombined = changePwdActivity2.binding.pwdErrCombined;
                    Intrinsics.checkNotNullExpressionValue(pwdErrCombined, "pwdErrCombined");
                    ChangePwdActivity.updateStatusView(changePwdActivity2, hasMixedCharacterTypes, pwdErrCombined);
                    // hasRepeatedSequence yields an Object that is compared with true, so a null
                    // result passes the same way false does.
                    Object valueOf = LoginUtil.instance.hasRepeatedSequence(text);
                    ChangePwdActivity changePwdActivity3 = ChangePwdActivity.this;
                    ChangePwdActivity.updateStatusView(changePwdActivity3, true ^ Intrinsics.areEqual(valueOf, (Object) true), changePwdActivity3.binding.pwdErrPassible);
                    // For example, if length and mixed types pass but a repeated sequence is
                    // found, passwordValid becomes false and the field takes the error background.
                    // The button state is refreshed in this branch only if the confirmation block
                    // below runs.
                    changePwdActivity3.passwordValid = isValidLength && hasMixedCharacterTypes && !Intrinsics.areEqual(valueOf, (Object) true);
                    viewLayout.editorLayout.setBackgroundResource(changePwdActivity3.passwordValid ? R.drawable.ed_text_ok_bg : R.drawable.ed_text_err_bg);
                    ChangePasswordBindingBase changePasswordBindingBase3 = changePwdActivity3.binding;
                    if (changePasswordBindingBase3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        changePasswordBindingBase3 = null;
                    }
                    // Re-check the confirmation field once it is already showing a message
                    EditFormBaseBinding editFormBaseBinding = changePasswordBindingBase3.checkPwdField.form;
                    // A visibility of 0 is View.VISIBLE. The confirmation field is rechecked only
                    // once it is showing a message, so typing here never adds a message under an
                    // untouched confirmation field.
                    if (editFormBaseBinding.errorMessage.getVisibility() == 0) {
                        String obj = editFormBaseBinding.editText.getText().toString();
                        // This is the same comparison the confirmation callback makes, run from
                        // this side: the new text is compared with the text already in the
                        // confirmation field.
                        if (Intrinsics.areEqual(text, obj)) {
                            changePwdActivity3.passwordMatches = true;
                            ChangePwdActivity.updateSubmitButton(changePwdActivity3);
                            TextView textView = editFormBaseBinding.errorMessage;
                            textView.setText("동일한 비밀번호 입니다.");
                            textView.setTextColor(Color.parseColor("#4F5DDD"));
                            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.pwd_pass, 0, 0, 0);
                        } else {
                            changePwdActivity3.passwordMatches = false;
                            ChangePwdActivity.updateSubmitButton(changePwdActivity3);
                            TextView textView2 = editFormBaseBinding.errorMessage;
                            textView2.setText("동일한 비밀번호를 입력해 주세요.");
                            textView2.setTextColor(Color.parseColor("#ED6F6A"));
                            textView2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                        }
                    }
                }
                return null;
            }
        }, 8);
        ChangePasswordBindingBase changePasswordBindingBase3 = this.binding;
        if (changePasswordBindingBase3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            changePasswordBindingBase3 = null;
        }
        EditFormBaseBinding p1 = changePasswordBindingBase3.checkPwdField.form;
        Intrinsics.checkNotNull(p1);
        // The confirmation field is bound with DEFAULT_VALUE and both flags true. Its callbacks
        // read the new-password field's current text rather than a stored copy.
        LoginUtil.bindField$default(p1, DEFAULT_VALUE, true, true, new Function3<EditFormBaseBinding, String, Boolean, String>() {
            @Override
            public final String invoke(EditFormBaseBinding view, String text, Boolean bool) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(text, "text");
                // With the flag true, empty text returns an empty message, and a mismatch returns
                // the text already shown under the field. With the flag false, only empty text is
                // handled: it clears passwordMatches, refreshes the button and returns the match
                // prompt. Every other case returns null.
                if (bool.booleanValue()) {
                    if (text.length() == 0) {
                        return "";
                    }
                    if (!ChangePwdActivity.this.passwordMatches) {
                        return view.errorMessage.getText().toString();
                    }
                } else if (text.length() == 0) {
                    ChangePwdActivity.this.passwordMatches = false;
                    ChangePwdActivity.updateSubmitButton(ChangePwdActivity.this);
                    return "동일한 비밀번호를 입력해 주세요.";
                }
                return null;
            }
        }, new Function2<EditFormBaseBinding, String, String>() {
            @Override
            public final String invoke(EditFormBaseBinding view, String text) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(text, "text");
                // An empty confirmation clears passwordMatches and returns an empty message
                // instead of the match prompt.
                if (text.length() == 0) {
                    ChangePwdActivity.this.passwordMatches = false;
                    ChangePwdActivity.updateSubmitButton(ChangePwdActivity.this);
                    return "";
                }
                ChangePasswordBindingBase changePasswordBindingBase4 = ChangePwdActivity.this.binding;
                if (changePasswordBindingBase4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    changePasswordBindingBase4 = null;
                }
                // For example, "abcd1234!" in both fields sets passwordMatches, shows the blue
                // pass text and sets the OK background. If the confirmation holds "abcd1234", it
                // clears the flag and returns the prompt instead.
                if (Intrinsics.areEqual(changePasswordBindingBase4.newPwdField.form.editText.getText().toString(), text)) {
                    ChangePwdActivity.this.passwordMatches = true;
                    ChangePwdActivity.updateSubmitButton(ChangePwdActivity.this);
                    TextView textView = view.errorMessage;
                    textView.setVisibility(View.VISIBLE);
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.pwd_pass, 0, 0, 0);
                    textView.setTextColor(Color.parseColor("#4F5DDD"));
                    textView.setText("동일한 비밀번호 입니다.");
                    view.editorLayout.setBackgroundResource(R.drawable.ed_text_ok_bg);
                    return null;
                }
                ChangePwdActivity.this.passwordMatches = false;
                ChangePwdActivity.updateSubmitButton(ChangePwdActivity.this);
                return "동일한 비밀번호를 입력해 주세요.";
            }
        }, 2);
        ChangePasswordBindingBase changePasswordBindingBase4 = this.binding;
        if (changePasswordBindingBase4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            changePasswordBindingBase4 = null;
        }
        changePasswordBindingBase4.backBtn.setOnClickListener(new ClickListenerWrapper(this, 26));
        ChangePasswordBindingBase changePasswordBindingBase5 = this.binding;
        if (changePasswordBindingBase5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            changePasswordBindingBase = changePasswordBindingBase5;
        }
        // The confirm click is handled by a ClickDispatcher built with this activity. The button
        // is enabled only through updateSubmitButton, when both flags are true.
        changePasswordBindingBase.confirmBtn.setOnClickListener(new ClickDispatcher(this, DEFAULT_VALUE));
    }

    /** The member API's requester, made on first use. */
    public final DailyCafeRequester getRequester() {
        // The requester is built once and cached in the field, so later calls return the same
        // instance.
        if (requester == null) {
            requester = new DailyCafeRequester(this, ApiFactory.memberApi());
        }
        return requester;
    }

    // Shows a password rule as passed (blue with check icon) or failed (red)
    public static final void updateStatusView(ChangePwdActivity changePwdActivity, boolean passed, TextView textView) {
        // The activity argument is only null-checked; the colour and icon depend on passed alone.
        Objects.requireNonNull(changePwdActivity);
        textView.setTextColor(passed ? Color.parseColor("#4F5DDD") : Color.parseColor("#ED6F6A"));
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(passed ? R.drawable.pwd_pass : R.drawable.pwd_unpass, 0, 0, 0);
    }

    // The confirm button is enabled only for a valid password entered identically twice
    public static final void updateSubmitButton(ChangePwdActivity changePwdActivity) {
        ChangePasswordBindingBase changePasswordBindingBase = changePwdActivity.binding;
        if (changePasswordBindingBase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            changePasswordBindingBase = null;
        }
        // For example, passwordValid true with passwordMatches false keeps the button disabled, as
        // does the reverse.
        changePasswordBindingBase.confirmBtn.setEnabled(changePwdActivity.passwordValid && changePwdActivity.passwordMatches);
    }
}
