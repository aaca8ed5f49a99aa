/*
 * Handles the server reply to checking the current password on the change-password screen. On
 * success it sets isOldPwdVerified, refreshes the submit button, and shows the note under the
 * current-password field in its valid state. On an error carrying one of four token result codes,
 * it hands off to loginAfterChange with a ShowErrorMessageAction, which reruns
 * verifyCurrentPassword. Any other error clears the flag and shows the mismatch note in its
 * invalid state. Every access to the activity's binding throws
 * UninitializedPropertyAccessException if the binding is still unset.
 */
package app.findpassword;

import android.widget.TextView;

import app.network.ApiCallback;
import app.databinding.PasswordFormBase;
import com.gallario.dailycafe.login.view.find.ChangePwdForLoginActivity;
import com.gallario.dailycafe.model.ResponseNewModel;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Response;
import android.view.View;

public final class ChangePwdLoginCallback extends ApiCallback<ResponseNewModel> {

    public final ChangePwdForLoginActivity activity;

    public ChangePwdLoginCallback(ChangePwdForLoginActivity changePwdForLoginActivity) {
        super(changePwdForLoginActivity);
        this.activity = changePwdForLoginActivity;
    }

    @Override // app.api.ApiCallback
    public void onSuccess(Call<ResponseNewModel> call, Response<ResponseNewModel> response, ResponseNewModel responseNewModel) {
        super.onSuccess(call, response, responseNewModel);
        // Set before updateSubmitButton, so the button state is computed from the new flag.
        this.activity.isOldPwdVerified = true;
        ChangePwdForLoginActivity.updateSubmitButton(this.activity);
        PasswordFormBase passwordFormBase = this.activity.binding;
        if (passwordFormBase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The error-message view also carries the success note. It is made visible here, then
        // setValidationState styles it as valid and the match text is set.
        passwordFormBase.currentPwdForm.form.errorMessage.setVisibility(View.VISIBLE);
        ChangePwdForLoginActivity changePwdForLoginActivity = this.activity;
        PasswordFormBase passwordFormBase2 = changePwdForLoginActivity.binding;
        if (passwordFormBase2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView errMsgTv = passwordFormBase2.currentPwdForm.form.errorMessage;
        ChangePwdForLoginActivity.setValidationState(changePwdForLoginActivity, true, errMsgTv);
        PasswordFormBase passwordFormBase3 = this.activity.binding;
        if (passwordFormBase3 != null) {
            passwordFormBase3.currentPwdForm.form.errorMessage.setText("기존 비밀번호와 일치합니다.");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override // app.api.ApiCallback
    public void onError(Call<ResponseNewModel> call, Response<ResponseNewModel> response) {
        String resultCode;
        super.onError(call, response);
        // An error response can have a null body. That case is treated like an unrecognised code
        // and falls through to the mismatch path.
        ResponseNewModel responseNewModel = response.body();
        if (responseNewModel != null) {
            resultCode = responseNewModel.getResultCode();
        } else {
            resultCode = null;
        }
        if (resultCode != null) {
            switch (resultCode) {
                case "ERR_0101":
                case "ERR_0102":
                case "ERR_0103":
                case "ERR_0104":
                    // token problem: refresh it, then check the password again
                    ChangePwdForLoginActivity changePwdForLoginActivity = this.activity;
                    // Returns without touching isOldPwdVerified or the message. The previous state
                    // stays on screen until the retried check gets its own reply.
                    ChangePwdForLoginActivity.loginAfterChange(changePwdForLoginActivity, new ShowErrorMessageAction(changePwdForLoginActivity));
                    return;
                default:
                    break;
            }
        }
        ChangePwdForLoginActivity changePwdForLoginActivity2 = this.activity;
        // Reached for a null body, a null result code, or any code other than the four listed
        // above.
        changePwdForLoginActivity2.isOldPwdVerified = false;
        ChangePwdForLoginActivity.updateSubmitButton(changePwdForLoginActivity2);
        PasswordFormBase passwordFormBase = this.activity.binding;
        if (passwordFormBase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        passwordFormBase.currentPwdForm.form.errorMessage.setVisibility(View.VISIBLE);
        ChangePwdForLoginActivity changePwdForLoginActivity3 = this.activity;
        PasswordFormBase passwordFormBase2 = changePwdForLoginActivity3.binding;
        if (passwordFormBase2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView errMsgTv = passwordFormBase2.currentPwdForm.form.errorMessage;
        ChangePwdForLoginActivity.setValidationState(changePwdForLoginActivity3, false, errMsgTv);
        PasswordFormBase passwordFormBase3 = this.activity.binding;
        if (passwordFormBase3 != null) {
            passwordFormBase3.currentPwdForm.form.errorMessage.setText("기존 비밀번호와 일치하지 않습니다.");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
