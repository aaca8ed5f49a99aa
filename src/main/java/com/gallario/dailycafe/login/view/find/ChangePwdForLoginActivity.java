/*
 * Runs the change-password screen reached from login. Three fields (current, new and confirm
 * password) each get callbacks through LoginUtil.bindField$default, and those callbacks write
 * three shared flags that updateSubmitButton combines to enable the confirm button. Leaving the
 * current-password field with a well-formed value sends a check request through
 * verifyCurrentPassword, and ChangePwdLoginCallback handles the result. changePassword sends the
 * update. On the listed error codes it asks loginAfterChange for a fresh token and passes
 * LoginCallback, which calls changePassword again with the token it is handed.
 */
package com.gallario.dailycafe.login.view.find;

import app.findpassword.ChangePwdLoginCallback;
import app.findpassword.RefreshTokenCallback;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.databinding.DataBindingUtil;

import app.tabs3.ScreenLockActivity;

import app.network.ApiCallback;

import click.ClickHandler;
import app.ui.listeners.ClickDispatcher;

import com.gallario.dailycafe.R;
import com.gallario.dailycafe.model.CheckPasswordReqModel;
import com.gallario.dailycafe.model.ResponseNewModel;
import com.gallario.dailycafe.model.UpdatePasswordReqModel;

import androidx.activity.result.contract.ActivityResultContracts;

import app.databinding.EditFormBaseBinding;
import app.databinding.PasswordFormBase;

import app.dialog.MessageDialog;


import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import retrofit2.Call;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;
import java.util.regex.Pattern;

import app.network.CheckPasswordReqType;
import app.network.ApiFactory;
import app.network.MemberApi;
import app.network.DailyCafeRequester;
import app.network.UpdatePasswordAltReqType;

import result.ActivityResultHandler;

import app.login.CustomToast;
import app.login.LoginUtil;

public final class ChangePwdForLoginActivity extends ScreenLockActivity {
    public static final int initialState = 0;
    private DailyCafeRequester requester;

    /**
     * Set false here whenever the current password fails the format check on focus loss. No line
     * in this class sets it true, so only the check request's callback can make submission
     * possible.
     */
    public boolean isOldPwdVerified;
    /**
     * True only when the last non-empty new-password text passed the length, mixed-type and repeat
     * checks. Emptying the field clears it.
     */
    public boolean isNewPwdValid;

    /**
     * True only while the confirm text equals the new-password text. All three flags start false.
     */
    public boolean isConfirmPwdValid;

    /**
     * Registered as a field initialiser because Activity Result API launchers must be registered
     * before the activity reaches STARTED.
     */
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultHandler(this, 13)
    );

    public PasswordFormBase binding; //비밀번호 변경 화면 바인딩


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and attach set to false, so the root can be passed straight to
        // setContentView.
        this.binding = (PasswordFormBase) DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.activity_change_pwd_for_login, null, false);
        Intrinsics.checkNotNullExpressionValue(this.binding, "inflate(...)");
        setContentView(this.binding.getRoot());

        // Each form binding below is captured by its callbacks, which read and restyle its
        // editText, errorMessage and editorLayout.
        final EditFormBaseBinding oldPwdLayout = this.binding.currentPwdForm.form;
        Intrinsics.checkNotNullExpressionValue(oldPwdLayout, "inputLayout");

        // 포커스를 잃으면 형식 확인 후 서버에 기존 비밀번호 확인 요청
        final class OldPwdFocusValidator extends Lambda implements Function3 {
            @Override
            public final Object invoke(Object layoutArg, Object textArg, Object focusArg) {
                EditFormBaseBinding viewLayout = (EditFormBaseBinding) layoutArg;
                String text = (String) textArg;
                boolean hasFocus = ((Boolean) focusArg).booleanValue();
                Intrinsics.checkNotNullParameter(viewLayout, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(text, "text");
                // On gaining focus this returns "" when the field is empty or not yet verified,
                // and null once verified. The format check and the server request only run on
                // focus loss.
                if (hasFocus) {
                    return text.length() == 0 || !ChangePwdForLoginActivity.this.isOldPwdVerified ? "" : (String) null;
                }
                // Accepts 8 to 20 characters containing at least two of: a letter, a digit, a
                // non-word character. For example "abcd1234" matches (letters and digits),
                // "abcdefgh" fails (letters only) and "ab1!" fails on length.
                Pattern regex = Pattern.compile("^(?:(?=.*[A-Za-z])(?=.*\\d)|(?=.*[A-Za-z])(?=.*\\W)|(?=.*\\d)(?=.*\\W)).{8,20}$");
                Intrinsics.checkNotNullExpressionValue(regex, "compile(pattern)");
                ChangePwdForLoginActivity activity = ChangePwdForLoginActivity.this;
                // A well-formed value sends the server check with the stored access token. Neither
                // the flag nor the message is changed here, so the request's callback decides
                // both.
                if (regex.matcher(text).matches()) {
                    ChangePwdForLoginActivity.verifyCurrentPassword(activity, activity.getApp().getAccountHelper().getAccessToken());
                    return (String) null;
                }
                // A malformed value can never match the stored password, so the flag is cleared,
                // the button is rechecked and the error text turns red with the fail icon before
                // the mismatch message is returned.
                activity.isOldPwdVerified = false;
                ChangePwdForLoginActivity.updateSubmitButton(activity);
                TextView errMsgTv = activity.binding.currentPwdForm.form.errorMessage;
                Intrinsics.checkNotNullExpressionValue(errMsgTv, "errMsgTv");
                ChangePwdForLoginActivity.setValidationState(activity, false, errMsgTv);
                return "기존 비밀번호와 일치하지 않습니다.";
            }

            public OldPwdFocusValidator() {
                super(3);
            }
        }
        // The current-password field gets ClearErrorText as its text callback, which returns "" on
        // every text change.
        LoginUtil.bindField$default(oldPwdLayout, 20, true, false,
                new OldPwdFocusValidator(),
                ClearErrorText.INSTANCE, 8);

        final EditFormBaseBinding newPwdLayout = this.binding.newPwdForm.form;
        Intrinsics.checkNotNullExpressionValue(newPwdLayout, "inputLayout");
        final class NewPwdFocusValidator extends Lambda implements Function3 {
            @Override
            public final Object invoke(Object layoutArg, Object textArg, Object focusArg) {
                EditFormBaseBinding input = (EditFormBaseBinding) layoutArg;
                String text = (String) textArg;
                boolean hasFocus = ((Boolean) focusArg).booleanValue();
                Intrinsics.checkNotNullParameter(input, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(text, "text");
                // Returns null when focus is lost, or when the field has text that passed the
                // rules, and "" otherwise. For example, focusing an empty field returns "", and
                // focusing "abc" while isNewPwdValid is false also returns "".
                return (!hasFocus || !(text.length() == 0) && ChangePwdForLoginActivity.this.isNewPwdValid) ? (String) null : "";
            }

            public NewPwdFocusValidator() {
                super(3);
            }
        }
        // 입력할 때마다 새 비밀번호 규칙과 확인 입력과의 일치 여부를 갱신
        final class NewPwdTextValidator extends Lambda implements Function2 {
            @Override
            public final Object invoke(Object layoutArg, Object textArg) {
                EditFormBaseBinding viewLayout = (EditFormBaseBinding) layoutArg;
                String text = (String) textArg;
                Intrinsics.checkNotNullParameter(viewLayout, "viewLayout");
                Intrinsics.checkNotNullParameter(text, "text");
                boolean isPassable = false;

                boolean isEmpty;
                if (text.length() == 0) {
                    isEmpty = true;
                } else {
                    isEmpty = false;
                }

                // Clearing the field hides the rule panel and clears isNewPwdValid.
                if (isEmpty) {
                    ChangePwdForLoginActivity.this.binding.pwdErrLayout.setVisibility(View.GONE);
                    ChangePwdForLoginActivity.this.isNewPwdValid = false;
                    ChangePwdForLoginActivity.updateSubmitButton(ChangePwdForLoginActivity.this);
                } else {
                    ChangePwdForLoginActivity.this.binding.pwdErrLayout.setVisibility(View.VISIBLE);
                    ChangePwdForLoginActivity activity = ChangePwdForLoginActivity.this;
                    // Each rule result paints its own row in pwdErrLayout through
                    // setValidationState.
                    boolean validLength = LoginUtil.instance.isValidLength(text);
                    ChangePwdForLoginActivity.setValidationState(activity, validLength, activity.binding.pwdErrLength);
                    boolean validComposition = LoginUtil.instance.hasMixedCharacterTypes(text);
                    ChangePwdForLoginActivity.setValidationState(activity, validComposition, activity.binding.pwdErrCombined);
                    // Only a Boolean true from hasRepeatedSequence fails this rule. False and null
                    // both count as passing.
                    isPassable = !Intrinsics.areEqual(LoginUtil.instance.hasRepeatedSequence(text), (Object) true);
                    ChangePwdForLoginActivity.setValidationState(activity, isPassable, activity.binding.pwdErrPassible);

                    // All three rules must pass. For example, a valid length and a valid mix but a
                    // repeated sequence leave this false and give the field the error background.
                    activity.isNewPwdValid = validLength && validComposition && isPassable;
                    if (activity.isNewPwdValid) {
                        viewLayout.editorLayout.setBackgroundResource(R.drawable.ed_text_ok_bg);
                    } else {
                        viewLayout.editorLayout.setBackgroundResource(R.drawable.ed_text_err_bg);
                    }

                    EditFormBaseBinding inputlayout = activity.binding.checkPwdForm.form;
                    // 0 is View.VISIBLE. The confirm field is re-evaluated only while its message
                    // is showing, so editing the new password after typing a confirmation keeps
                    // isConfirmPwdValid in step. While the message is hidden, the confirm flag
                    // stays as it was.
                    if (inputlayout.errorMessage.getVisibility() == 0) {
                        if (!Intrinsics.areEqual(text, inputlayout.editText.getText().toString())) {
                            activity.isConfirmPwdValid = false;
                            ChangePwdForLoginActivity.updateSubmitButton(activity);
                            TextView errMsgTv = inputlayout.errorMessage;
                            errMsgTv.setText("동일한 비밀번호를 입력해 주세요.");
                            errMsgTv.setTextColor(Color.parseColor("#ED6F6A"));
                            errMsgTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                        } else {
                            activity.isConfirmPwdValid = true;
                            ChangePwdForLoginActivity.updateSubmitButton(activity);

                            TextView errMsgTv = inputlayout.errorMessage;
                            errMsgTv.setText("동일한 비밀번호 입니다.");
                            errMsgTv.setTextColor(Color.parseColor("#4F5DDD"));
                            errMsgTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.pwd_pass, 0, 0, 0);
                        }
                    }
                }

                return null;
            }

            public NewPwdTextValidator() {
                super(2);
            }
        }
        LoginUtil.bindField$default(newPwdLayout, 20, true, false,
                new NewPwdFocusValidator(),
                new NewPwdTextValidator(), 8);

        final EditFormBaseBinding confirmPwdInputLayout = this.binding.checkPwdForm.form;
        Intrinsics.checkNotNull(confirmPwdInputLayout);
        final class ConfirmPwdFocusValidator extends Lambda implements Function3 {
            @Override
            public final Object invoke(Object layoutArg, Object textArg, Object focusArg) {
                EditFormBaseBinding view = (EditFormBaseBinding) layoutArg;
                String text = (String) textArg;
                boolean hasFocus = ((Boolean) focusArg).booleanValue();
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(text, "text");

                // errMsg stays null unless a branch below assigns it. The labelled block lets each
                // case leave early with its message.
                String errMsg = null;
                teskcase:
                {
                    // On focus with text, this returns the confirm field's current message text
                    // while the passwords do not match, and null once they match.
                    if (hasFocus) {
                        boolean isEmpty;
                        if (text.length() == 0) {
                            isEmpty = true;
                        } else {
                            isEmpty = false;
                        }
                        if (isEmpty) {
                            errMsg = "";
                            break teskcase;
                        }
                        ChangePwdForLoginActivity activity = ChangePwdForLoginActivity.this;
                        if (!activity.isConfirmPwdValid) {
                            errMsg = view.errorMessage.getText().toString();
                            break teskcase;
                        }
                    } else {
                        boolean isEmpty2;
                        if (text.length() == 0) {
                            isEmpty2 = true;
                        } else {
                            isEmpty2 = false;
                        }
                        if (isEmpty2) {
                            ChangePwdForLoginActivity activity = ChangePwdForLoginActivity.this;
                            activity.isConfirmPwdValid = false;
                            ChangePwdForLoginActivity.updateSubmitButton(activity);
                            errMsg = "동일한 비밀번호를 입력해 주세요.";
                            break teskcase;
                        }
                    }
                }

                return errMsg;
            }

            public ConfirmPwdFocusValidator() {
                super(3);
            }
        }
        final class ConfirmPwdTextValidator extends Lambda implements Function2 {
            @Override
            public final Object invoke(Object layoutArg, Object textArg) {
                EditFormBaseBinding view = (EditFormBaseBinding) layoutArg;
                String text = (String) textArg;
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(text, "text");
                // Clearing the field invalidates the confirmation and returns "" rather than the
                // mismatch prompt.
                if (text.length() == 0) {
                    ChangePwdForLoginActivity activity = ChangePwdForLoginActivity.this;
                    activity.isConfirmPwdValid = false;
                    ChangePwdForLoginActivity.updateSubmitButton(activity);
                    return "";
                }

                // Compares against the new-password field's current text. For example, new
                // "abc12345" with confirm "abc12345" passes, while confirm "abc1234" fails.
                if (Intrinsics.areEqual(ChangePwdForLoginActivity.this.binding.newPwdForm.form.editText.getText().toString(), text)) {
                    ChangePwdForLoginActivity.this.isConfirmPwdValid = true;
                    ChangePwdForLoginActivity.updateSubmitButton(ChangePwdForLoginActivity.this);

                    // The match is styled here directly, with the pass colour and icon and the OK
                    // background, before null is returned.
                    view.errorMessage.setVisibility(View.VISIBLE);
                    view.errorMessage.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.pwd_pass, 0, 0, 0);
                    view.errorMessage.setTextColor(Color.parseColor("#4F5DDD"));
                    view.errorMessage.setText("동일한 비밀번호 입니다.");
                    view.editorLayout.setBackgroundResource(R.drawable.ed_text_ok_bg);
                    return null;
                }

                ChangePwdForLoginActivity.this.isConfirmPwdValid = false;
                ChangePwdForLoginActivity.updateSubmitButton(ChangePwdForLoginActivity.this);

                return "동일한 비밀번호를 입력해 주세요.";
            }

            public ConfirmPwdTextValidator() {
                super(2);
            }
        }
        LoginUtil.bindField$default(confirmPwdInputLayout, 0, true, true,
                new ConfirmPwdFocusValidator(),
                new ConfirmPwdTextValidator(), 2);

        this.binding.backBtn.setOnClickListener(new com.google.android.material.datepicker.SearchOrCloseClickListener(this, 29));

        this.binding.findPwdBtn.setOnClickListener(new ClickDispatcher(this, 27));

        this.binding.confirmBtn.setOnClickListener(new ClickHandler(this, 28));
    }

    //기존비번과 일치한지 확인
    public static final void verifyCurrentPassword(ChangePwdForLoginActivity changePwdForLoginActivity, String token) {
        String pwd = changePwdForLoginActivity.binding.currentPwdForm.form.editText.getText().toString();
        DailyCafeRequester requester = changePwdForLoginActivity.getRequester();
        String memberNo = changePwdForLoginActivity.getApp().getAccountHelper().getMemberNo();
        CheckPasswordReqModel model = new CheckPasswordReqModel();
        // applyRequestInfo fills the model's common request fields before the member number and
        // password are set.
        requester.applyRequestInfo(model);
        model.setMemberNo(memberNo);
        model.setPwd(pwd);
        // Serialised with the CheckPasswordReqType type token. The JSON string becomes the body
        // passed to checkPassword together with the token.
        String json = requester.serializer.toJson(model, new CheckPasswordReqType().getType());
        MemberApi api = requester.api;
        Intrinsics.checkNotNull(json);
        changePwdForLoginActivity.enqueueCallQueued(api.checkPassword(json, token), new ChangePwdLoginCallback(changePwdForLoginActivity), false);
    }

    //비밀번호 변경 요청 및 응답 처리
    public final void changePassword(String token) {
        String pwd = this.binding.currentPwdForm.form.editText.getText().toString();
        String newPassword = this.binding.newPwdForm.form.editText.getText().toString();
        DailyCafeRequester requester = getRequester();
        String memberNo = getApp().getAccountHelper().getMemberNo();
        UpdatePasswordReqModel model = new UpdatePasswordReqModel();
        requester.applyRequestInfo(model);
        model.setMemberNo(memberNo);
        model.setOldPwd(pwd);
        model.setPwd(newPassword);
        String json = requester.serializer.toJson(model, new UpdatePasswordAltReqType().getType());
        MemberApi api = requester.api;
        Intrinsics.checkNotNull(json);
        enqueueCall(api.updatePassword(json, token), new ApiCallback(this) {
            @Override
            public final void onSuccess(Call call, Response response, Object body) {
                ResponseNewModel model = (ResponseNewModel) body;
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                super.onSuccess(call, response, model);
                ChangePwdForLoginActivity activity = ChangePwdForLoginActivity.this;
                View view = activity.binding.getRoot();
                Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
                new CustomToast(view, "비밀번호 변경이 완료되었습니다.", new FinishActivityAction(activity)).show();

            }

            @Override
            public final void onFail(Call call, Response response) {
                String resultCode;
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                super.onFail(call, response);

                // The body may be null, as Retrofit gives for error responses. In that case no
                // code matches and, further down, no dialog is shown.
                ResponseNewModel body = (ResponseNewModel) response.body();
                if (body != null) {
                    resultCode = body.getResultCode();
                } else {
                    resultCode = null;
                }
                // 아래 오류 코드면 재인증 후 비밀번호 변경을 다시 요청
                if (resultCode != null) {
                    switch (resultCode) {
                        case "ERR_0101":
                        case "ERR_0102":
                        case "ERR_0103":
                        case "ERR_0104":
                            ChangePwdForLoginActivity changePwdForLoginActivity = ChangePwdForLoginActivity.this;
                            // Returns without showing a dialog. LoginCallback then calls
                            // changePassword again with whatever token it is given.
                            ChangePwdForLoginActivity.loginAfterChange(changePwdForLoginActivity, new LoginCallback(changePwdForLoginActivity));
                            return;
                        default:
                            break;
                    }
                }

                // Any other code, or no code, shows the server's message in a MessageDialog.
                // Nothing is shown when the body or msg is null.
                ResponseNewModel messageBody = (ResponseNewModel) response.body();
                if (messageBody != null) {
                    String msg = messageBody.getMsg();
                    if (msg != null) {
                        ChangePwdForLoginActivity changePwdForLoginActivity = ChangePwdForLoginActivity.this;
                        new MessageDialog(changePwdForLoginActivity, msg, null, 12).show();
                    }
                }

            }

        });
    }

    //토큰 갱신 요청 후 결과를 콜백으로 전달
    public static final void loginAfterChange(ChangePwdForLoginActivity changePwdForLoginActivity, Function1 callback) {
        // Reads the refresh token, member number and current access token from the account helper
        // at call time and passes them to refreshToken. RefreshTokenCallback receives the outcome
        // together with callback.
        changePwdForLoginActivity.enqueueCallQueued(changePwdForLoginActivity.getRequester().refreshToken(changePwdForLoginActivity.getApp().getAccountHelper().getRefreshToken(), changePwdForLoginActivity.getApp().getAccountHelper().getMemberNo(), changePwdForLoginActivity.getApp().getAccountHelper().getAccessToken()), new RefreshTokenCallback(changePwdForLoginActivity, callback), false);
    }

    /** The member API's requester, made on first use. */
    public final DailyCafeRequester getRequester() {
        // Created once per activity instance and then reused by verifyCurrentPassword,
        // changePassword and loginAfterChange.
        if (requester == null) {
            requester = new DailyCafeRequester(this, ApiFactory.memberApi());
        }
        return requester;
    }

    public static final void updateSubmitButton(ChangePwdForLoginActivity changePwdForLoginActivity) {
        // Enabled only when all three flags are true. The callbacks above call this after changing
        // a flag so that the button follows the latest state.
        changePwdForLoginActivity.binding.confirmBtn.setEnabled(changePwdForLoginActivity.isNewPwdValid && changePwdForLoginActivity.isConfirmPwdValid && changePwdForLoginActivity.isOldPwdVerified);
    }

    public static final void setValidationState(ChangePwdForLoginActivity changePwdForLoginActivity, boolean isValid, TextView textView) {
        // The activity is only null-checked. The styling depends on isValid and textView alone.
        Objects.requireNonNull(changePwdForLoginActivity);
        // Valid shows the pass colour with the pwd_pass icon, invalid shows the error colour with
        // pwd_unpass. Both set the icon as the start drawable.
        if (isValid) {
            textView.setTextColor(Color.parseColor("#4F5DDD"));
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.pwd_pass, 0, 0, 0);

        } else {
            textView.setTextColor(Color.parseColor("#ED6F6A"));
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.pwd_unpass, 0, 0, 0);

        }
    }
}
