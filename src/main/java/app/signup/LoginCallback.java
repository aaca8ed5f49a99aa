/*
 * Handles the reply to an email login started from SignUpFragment. On success it saves the
 * returned account through LoginUtil. It then gives LoginUtil.showLoginProgress the tokens, member
 * number and nickname, together with the fragment's context, activity and root view. On error the
 * result code picks the reaction: ERR_1001 and ERR_1002 get a fixed credentials message, ERR_1007
 * opens the restriction screen, and any other case gets the server's message in a MessageDialog.
 */
package app.signup;

import android.content.Context;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import app.dialog.MessageDialog;
import app.login.LoginUtil;
import app.network.ApiCallback;

import com.gallario.dailycafe.login.view.RestrictActivity;
import com.gallario.dailycafe.model.LoginErrorModel;
import com.gallario.dailycafe.model.LoginModel;
import com.gallario.dailycafe.model.LoginResModel;
import com.gallario.dailycafe.model.ResponseNewModel;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Response;

public final class LoginCallback extends ApiCallback {
    public final SignUpFragment owner;

    /**
     * A null context fails checkNotNull only after super has already been given it.
     */
    public LoginCallback(SignUpFragment signUpFragment, Context context) {
        super(context);
        this.owner = signUpFragment;
        Intrinsics.checkNotNull(context);
    }

    @Override // app.network.ApiCallback
    public final void onError(Call call, Response response) {
        LoginErrorModel errorDetail;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        super.onError(call, response);
        LoginResModel loginResModel = (LoginResModel) response.body();
        String resultCode = loginResModel != null ? loginResModel.getResultCode() : null;
        // A missing body or result code skips the switch; with no body, the fallback below also
        // shows nothing.
        if (resultCode != null) {
            switch (resultCode) {
                case "ERR_1001":
                // Both codes share one fixed message, so the user is not told which of the two
                // fields was wrong.
                case "ERR_1002": {
                    Context contextRequireContext2 = this.owner.requireContext();
                    Intrinsics.checkNotNullExpressionValue(contextRequireContext2, "requireContext(...)");
                    new MessageDialog(contextRequireContext2, "이메일 또는 비밀번호를 다시 확인해 주세요.", null, 12).show();
                    return;
                }
                case "ERR_1007": {
                    LoginResModel loginResModel2 = (LoginResModel) response.body();
                    // A restriction reply without error details ends here silently, and no generic
                    // message is shown.
                    if (loginResModel2 == null || (errorDetail = loginResModel2.getErrorDetail()) == null) {
                        return;
                    }
                    SignUpFragment signUpFragment = this.owner;
                    RestrictActivity.Companion companion = RestrictActivity.Companion;
                    Context contextRequireContext = signUpFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
                    companion.show(contextRequireContext, errorDetail);
                    return;
                }
                // Any other code falls through to the server-message dialog.
                default:
                    break;
            }
        }
        ResponseNewModel responseNewModel = (LoginResModel) response.body();
        // The server's msg is stored back into resultCode; a missing body or msg means no dialog
        // at all.
        if (responseNewModel == null || (resultCode = responseNewModel.getMsg()) == null) {
            return;
        }
        Context contextRequireContext3 = this.owner.requireContext();
        Intrinsics.checkNotNullExpressionValue(contextRequireContext3, "requireContext(...)");
        new MessageDialog(contextRequireContext3, resultCode, null, 12).show();
    }

    @Override // app.network.ApiCallback
    public final void onSuccess(Call call, Response response, Object obj) {
        LoginResModel body = (LoginResModel) obj;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        super.onSuccess(call, response, body);
        // A null body skips both the saving and the progress step.
        if (body != null) {
            SignUpFragment signUpFragment = this.owner;
            LoginUtil loginUtil = LoginUtil.instance;
            // The login data is stored before the binding is checked, so an unset binding throws
            // after the account has already been saved.
            loginUtil.saveLoginInfo(signUpFragment.getApp().getAccountHelper(), body);
            Context contextRequireContext = signUpFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
            FragmentActivity fragmentActivityRequireActivity = signUpFragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(fragmentActivityRequireActivity, "requireActivity(...)");
            ViewDataBinding viewDataBinding = signUpFragment.binding;
            if (viewDataBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View root = viewDataBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            String accessToken = body.getAccessToken();
            String refreshToken = body.getRefreshToken();
            // getResult is cast to LoginModel; with no result, the member number and nickname
            // passed on are null.
            LoginModel loginModel = (LoginModel) body.getResult();
            String memberNo = loginModel != null ? loginModel.getMemberNo() : null;
            LoginModel loginModel2 = (LoginModel) body.getResult();
            loginUtil.showLoginProgress(contextRequireContext, fragmentActivityRequireActivity, root, accessToken, refreshToken, memberNo, loginModel2 != null ? loginModel2.getNickname() : null);
        }
    }
}
