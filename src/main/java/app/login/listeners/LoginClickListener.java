/*
 * Gives the login screen two click actions, picked by kind. Kind 0 signs in through KakaoLogin,
 * with a LoginCallback bound to the same activity receiving the outcome. Any other kind opens
 * LoginMainActivity with fixed intent flags.
 */
package app.login.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.login.KakaoLogin;

import com.gallario.dailycafe.login.view.LoginActivity;
import com.gallario.dailycafe.login.view.LoginMainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoginClickListener implements View.OnClickListener {
    public final int kind;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                LoginActivity activity = this.activity;
                int classInit = LoginActivity.$r8$clinit;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Every click builds a fresh KakaoLogin and callback and calls signIn on them, so
                // repeated taps each start their own call.
                new KakaoLogin(activity, new LoginActivity.LoginCallback(activity)).signIn();
                return;
            }
            default: {
                Context context = this.activity;
                int classInit = LoginActivity.$r8$clinit;
                Intrinsics.checkNotNullParameter(context, "this$0");
                Intent intent = new Intent(context, LoginMainActivity.class);
                // setFlags replaces any flags already on the intent instead of adding to them.
                intent.setFlags(603979776);
                context.startActivity(intent);
                return;
            }
        }
    }
}
