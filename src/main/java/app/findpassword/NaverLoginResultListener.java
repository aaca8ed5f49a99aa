/*
 * Sign-in callback for the find-id screen. A successful sign-in with a non-null access token calls
 * FindIdFragment.requestFindId with path code "2" plus the refresh token and login id, and
 * non-null messages become a toast over the fragment's root view.
 */
package app.findpassword;

import android.view.View;

import app.login.CustomToast;
import app.login.SignInListener;

import kotlin.jvm.internal.Intrinsics;

public final class NaverLoginResultListener implements SignInListener {
    public final FindIdFragment fragment;

    public NaverLoginResultListener(FindIdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSignedIn(String accessToken, String refreshToken, String loginId) {
        // A null access token ends the callback without a request or a message.
        if (accessToken != null) {
            FindIdFragment.requestFindId(this.fragment, "2", accessToken, refreshToken, loginId);
        }
    }

    @Override
    public final void showMessage(String message) {
        if (message != null) {
            View rootView = this.fragment.binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(rootView, "getRoot(...)");
            new CustomToast(rootView, message, null).show();
        }
    }
}
