package app.login;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class LoginResultCallbackImpl implements SignInListener {
    public final View view;
    public final tb.r_2<String, String, String, String, Unit> callback;

    public LoginResultCallbackImpl(tb.r_2<? super String, ? super String, ? super String, ? super String, Unit> callback, View view) {
        this.callback = (tb.r_2<String, String, String, String, Unit>) callback;
        this.view = view;
    }

    @Override
    public final void onSignedIn(String accessToken, String refreshToken, String memberNo) {
        if (accessToken != null) {
            callback.m("1", accessToken, refreshToken, memberNo);
        }
    }

    @Override
    public final void showMessage(String message) {
        // Null messages are ignored. The toast is shown with no follow-up action.
        if (message != null) {
            View view = this.view;
            Intrinsics.checkNotNullParameter(view, "view");
            new CustomToast(view, message, null).show();
        }
    }
}
