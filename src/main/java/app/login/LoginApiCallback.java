/*
 * Handles the login API response. On success it stores the tokens and profile through LoginUtil
 * and passes them to onLoginCallback. On error it routes by the body's result code: to the
 * restriction screen, to sign-up, to a confirm dialog offering a KakaoLogin retry or an access
 * revoke, or to a plain message dialog. The SNS fields and signupPathCode are only forwarded to
 * the sign-up screen.
 */
package app.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import app.dialog.ConfirmDialog;
import app.dialog.MessageDialog;
import app.network.ApiCallback;

import com.gallario.dailycafe.base.BaseApplication;
import com.gallario.dailycafe.login.view.RestrictActivity;
import com.gallario.dailycafe.login.view.signup.SignUpActivity;
import com.gallario.dailycafe.model.LoginErrorModel;
import com.gallario.dailycafe.model.LoginModel;
import com.gallario.dailycafe.model.LoginResModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Response;

public final class LoginApiCallback extends ApiCallback {
    public final Context context;
    public final BaseApplication application;
    /**
     * Called as (accessToken, refreshToken, memberNo, nickname); onSignupCallback gets its
     * arguments in a different order, set by LoginResultCallbackImpl.
     */
    public final Function4<String, String, String, String, Unit> onLoginCallback;
    public final String signupPathCode;
    /**
     * May be null; sign-up then falls back to startActivity, and no result is delivered through a
     * launcher.
     */
    public final ActivityResultLauncher<Intent> signupLauncher;
    public final Function4<String, String, String, String, Unit> onSignupCallback;
    public final View view;
    public final GoogleSignInHelper snsAccount;
    public final String snsId;
    public final String snsName;
    public final String snsPhotoUri;

    @Override
    public final void onSuccess(Call call, Response response, Object obj) {
        LoginResModel loginInfo = (LoginResModel) obj;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        super.onSuccess(call, response, loginInfo);
        if (loginInfo != null) {
            BaseApplication application = this.application;
            Function4<String, String, String, String, Unit> onLoginCallback = this.onLoginCallback;
            // Saving happens before the null checks below, so a response with missing fields is
            // still stored even though the callback is skipped.
            LoginUtil.instance.saveLoginInfo(application != null ? application.getAccountHelper() : null, loginInfo);
            String accessToken = loginInfo.getAccessToken();
            if (accessToken == null) {
                return;
            }
            String refreshToken = loginInfo.getRefreshToken();
            if (refreshToken == null) {
                return;
            }
            LoginModel result = (LoginModel) loginInfo.getResult();
            if (result == null) {
                return;
            }
            String memberNo = result.getMemberNo();
            if (memberNo == null) {
                return;
            }
            LoginModel result2 = (LoginModel) loginInfo.getResult();
            if (result2 == null) {
                return;
            }
            String nickname = result2.getNickname();
            if (nickname == null) {
                return;
            }
            // Reached only when all four values are non-null; a missing one ends the method
            // without any notice.
            onLoginCallback.invoke(accessToken, refreshToken, memberNo, nickname);
        }
    }

    @Override
    public final void onError(Call call, Response response) {
        Intent intent;
        Dialog messageDialog;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        super.onError(call, response);
        LoginResModel body = (LoginResModel) response.body();
        // A null body or a missing code leaves resultCode null, which matches neither code and
        // falls to the message branch.
        String resultCode = null;
        if (body != null) {
            resultCode = body.getResultCode();
        }
        if (Intrinsics.areEqual(resultCode, "ERR_1007")) {
            final LoginResModel body2 = (LoginResModel) response.body();
            if (body2 == null) {
                return;
            }
            final LoginErrorModel errorDetail = body2.getErrorDetail();
            if (errorDetail == null) {
                return;
            }
            // ERR_1007 with an error detail opens RestrictActivity; without a body or a detail
            // nothing is shown.
            RestrictActivity.Companion.start(context, errorDetail);
            return;
        }
        if (Intrinsics.areEqual(resultCode, "ERR_1003")) {
            // Any path code other than "2", null included, opens SignUpActivity carrying the SNS
            // id, name and photo Uri.
            if (!Intrinsics.areEqual(signupPathCode, "2")) {
                ActivityResultLauncher<Intent> launcher = signupLauncher;
                intent = new Intent(context, SignUpActivity.class);
                String str = signupPathCode;
                String str2 = snsId;
                String str3 = snsName;
                String str4 = snsPhotoUri;
                intent.putExtra("signupPathCode", str);
                intent.putExtra("snsId", str2);
                intent.putExtra("snsName", str3);
                intent.putExtra("snsPhotoUri", str4);
                // The launcher is used when present, so the sign-up result reaches the callback it
                // was registered with.
                if (launcher != null) {
                    launcher.launch(intent);
                }
                if (launcher == null) {
                    context.startActivity(intent);
                }
                return;
            }
            // For path code "2", the confirm action retries sign-in with KakaoLogin and reports to
            // onSignupCallback; the other action revokes access on snsAccount.
            messageDialog = new ConfirmDialog(context, new RetryLoginAction(context, onSignupCallback, view), new RevokeAccessAction(snsAccount));
        } else {
            LoginResModel body3 = (LoginResModel) response.body();
            if (body3 == null) {
                return;
            }
            String msg = body3.getMsg();
            if (msg == null) {
                return;
            }
            Context context = this.context;
            // Any other code shows the server's msg; with no body or no msg, no dialog appears.
            messageDialog = new MessageDialog(context, msg, null, 12);
        }
        messageDialog.show();
    }

    /**
     * Only context goes to ApiCallback; the other ten values are kept for the handlers above.
     */
    public LoginApiCallback(Context context, BaseApplication baseApplication, Function4<? super String, ? super String, ? super String, ? super String, Unit> function4, String signupPathCode, ActivityResultLauncher<Intent> launcher, Function4<? super String, ? super String, ? super String, ? super String, Unit> onSignupCallback, View view, GoogleSignInHelper googleSignInHelper, String snsId, String snsName, String snsPhotoUri) {
        super(context);
        this.context = context;
        this.application = baseApplication;
        this.onLoginCallback = (Function4<String, String, String, String, Unit>) function4;
        this.signupPathCode = signupPathCode;
        this.signupLauncher = launcher;
        this.onSignupCallback = (Function4<String, String, String, String, Unit>) onSignupCallback;
        this.view = view;
        this.snsAccount = googleSignInHelper;
        this.snsId = snsId;
        this.snsName = snsName;
        this.snsPhotoUri = snsPhotoUri;
    }
}
