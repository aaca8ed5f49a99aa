/*
 * Adapts a SignInListener to a four-argument callback and shows sign-in messages as a CustomToast
 * on the given view.
 */
package app.login;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class LoginResultCallbackImpl implements SignInListener {
    public final View view;
    public final Function4<String, String, String, String, Unit> callback;

    public LoginResultCallbackImpl(Function4<? super String, ? super String, ? super String, ? super String, Unit> callback, View view) {
        this.callback = (Function4<String, String, String, String, Unit>) callback;
        this.view = view;
    }

    @Override
    public final void onSignedIn(String accessToken, String refreshToken, String memberNo) {
        if (accessToken != null) {
            // The first argument is always "1". refreshToken and memberNo pass through even when
            // null, but nothing is sent without an access token.
            callback.invoke("1", accessToken, refreshToken, memberNo);
        }
    }

    @Override
    public final void showMessage(String message) {
        // A null message shows nothing.
        if (message != null) {
            View view = this.view;
            Intrinsics.checkNotNullParameter(view, "view");
            new CustomToast(view, message, null).show();
        }
    }
}
