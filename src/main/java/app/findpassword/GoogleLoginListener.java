/*
 * Sign-in callback that the dispatcher's SNS button sets on the Google helper. A successful
 * sign-in forwards the access token, refresh token and login id to FindSnsFragment.startSnsLogin
 * with path code "2", and messages appear as a toast over the fragment's root view.
 */
package app.findpassword;

import android.view.View;

import app.login.CustomToast;
import app.login.SignInListener;

import kotlin.jvm.internal.Intrinsics;

public final class GoogleLoginListener implements SignInListener {
    public final FindSnsFragment fragment;

    public GoogleLoginListener(FindSnsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSignedIn(String accessToken, String refreshToken, String loginId) {
        FindSnsFragment.startSnsLogin(this.fragment, "2", accessToken, refreshToken, loginId);
    }

    @Override
    public final void showMessage(String message) {
        // A null message is dropped without a toast.
        if (message != null) {
            View rootView = this.fragment.binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(rootView, "getRoot(...)");
            new CustomToast(rootView, message, null).show();
        }
    }
}
