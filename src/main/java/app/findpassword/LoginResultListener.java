/*
 * Sign-in callback for the find-id screen. When sign-in yields a non-null access token, it calls
 * FindIdFragment.requestFindId with path code "1" plus the refresh token and login id.
 */
package app.findpassword;

import android.view.View;

import app.login.CustomToast;
import app.login.SignInListener;

import kotlin.jvm.internal.Intrinsics;

public final class LoginResultListener implements SignInListener {
    public final FindIdFragment fragment;

    public LoginResultListener(FindIdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSignedIn(String accessToken, String refreshToken, String loginId) {
        if (accessToken != null) {
            FindIdFragment.requestFindId(this.fragment, "1", accessToken, refreshToken, loginId);
        }
    }

    @Override
    public final void showMessage(String message) {
        // A non-null message appears as a toast over the fragment's root view; a null one is
        // ignored.
        if (message != null) {
            View rootView = this.fragment.binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(rootView, "getRoot(...)");
            new CustomToast(rootView, message, null).show();
        }
    }
}
