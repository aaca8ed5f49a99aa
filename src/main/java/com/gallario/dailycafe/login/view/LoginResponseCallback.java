/*
 * Handles the login API reply for LoginActivity. On success, it saves the login info under the
 * view model's login key. It then passes the tokens, member number and nickname from the result to
 * LoginUtil.showLoginProgress, along with the activity's root view. On error, it reads the result
 * code from the response body. Two codes show a fixed credentials message, a third opens
 * RestrictActivity with the error detail, and any other code, or none, falls back to the server's
 * own message in a MessageDialog. Both handlers call the ApiCallback superclass first.
 */
package com.gallario.dailycafe.login.view;

import android.app.Dialog;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.gallario.dailycafe.model.LoginErrorModel;
import com.gallario.dailycafe.model.LoginModel;
import com.gallario.dailycafe.model.LoginResModel;
import com.gallario.dailycafe.model.ResponseNewModel;

import app.dialog.MessageDialog;
import app.login.LoginUtil;

import retrofit2.Call;
import retrofit2.Response;

import app.network.ApiCallback;

import kotlin.jvm.internal.Intrinsics;

public final class LoginResponseCallback extends ApiCallback {

    public final LoginActivity activity;

    public LoginResponseCallback(LoginActivity loginActivity) {
        super(loginActivity);
        this.activity = loginActivity;
    }

    @Override // api.ApiCallback
    public final void onSuccess(Call call, Response response, Object obj) {
        // The parsed body arrives as Object and is cast before the super call. A null body does
        // nothing after super.onSuccess.
        LoginResModel loginResModel = (LoginResModel) obj;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        super.onSuccess(call, response, loginResModel);
        if (loginResModel != null) {
            LoginActivity loginActivity = this.activity;
            // The login info is saved first, keyed by the login key held in the activity's view
            // model.
            LoginUtil.instance.saveLoginInfo(loginActivity.getViewModel().getLoginKey(), loginResModel);
            ViewDataBinding viewDataBinding = loginActivity.binding;
            // binding is a late-initialised property, so reaching this before it is set throws
            // UninitializedPropertyAccessException.
            if (viewDataBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View root = viewDataBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            String accessToken = loginResModel.getAccessToken();
            String refreshToken = loginResModel.getRefreshToken();
            LoginModel loginModel = (LoginModel) loginResModel.getResult();
            // The result model may be null. Member number and nickname are then passed as null,
            // while both tokens are still passed.
            String memberNo = loginModel != null ? loginModel.getMemberNo() : null;
            LoginModel loginModel2 = (LoginModel) loginResModel.getResult();
            LoginUtil.instance.showLoginProgress(loginActivity, loginActivity, root, accessToken, refreshToken, memberNo, loginModel2 != null ? loginModel2.getNickname() : null);
        }
    }

    @Override // api.ApiCallback
    public final void onError(Call call, Response response) {
        Dialog tabsHost;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        super.onError(call, response);
        ResponseNewModel responseNewModel = (LoginResModel) response.body();
        String resultCode = responseNewModel != null ? responseNewModel.getResultCode() : null;
        // A null body or a null result code skips the switch and goes to the generic message path
        // below, which returns early on a null body.
        if (resultCode != null) {
            switch (resultCode) {
                // Both codes share one fixed message asking the user to check their email or
                // password again.
                case "ERR_1001":
                case "ERR_1002":
                    LoginActivity loginActivity = this.activity;
                    tabsHost = new MessageDialog(loginActivity, "이메일 또는 비밀번호를 다시 확인해 주세요.", null, 12);
                    tabsHost.show();
                    return;
                // This code never reaches the generic message. It opens RestrictActivity only when
                // the body carries an error detail, and otherwise returns without showing
                // anything.
                case "ERR_1007":
                    LoginResModel loginResModel = (LoginResModel) response.body();
                    if (loginResModel != null) {
                        LoginErrorModel errorDetail = loginResModel.getErrorDetail();
                        if (errorDetail != null) {
                            RestrictActivity.Companion.start(this.activity, errorDetail);
                            return;
                        }
                        return;
                    }
                    return;
            }
        }
        // This is reached for codes outside the switch. The server's msg is shown only when both
        // the body and its message are non-null.
        ResponseNewModel responseNewModel2 = (LoginResModel) response.body();
        if (responseNewModel2 == null) {
            return;
        }
        String msg = responseNewModel2.getMsg();
        if (msg != null) {
            LoginActivity loginActivity2 = this.activity;
            tabsHost = new MessageDialog(loginActivity2, msg, null, 12);
            tabsHost.show();
        }
    }
}
