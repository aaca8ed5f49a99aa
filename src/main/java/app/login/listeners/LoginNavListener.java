/*
 * Gives the login activity two navigation click actions, picked by kind. Kind 0 finishes the
 * activity. Any other kind starts FindActivity through the activity's findActivityLauncher, so the
 * result goes to whatever callback that launcher was registered with.
 */
package app.login.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.gallario.dailycafe.login.view.LoginActivity;
import com.gallario.dailycafe.login.view.find.FindActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoginNavListener implements View.OnClickListener {
    public final int kind;
    public final LoginActivity activity;

    public LoginNavListener(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                Activity activity = this.activity;
                int classInit = LoginActivity.$r8$clinit;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }
            default: {
                LoginActivity activity = this.activity;
                int classInit = LoginActivity.$r8$clinit;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The launch goes through the launcher rather than startActivity so that
                // FindActivity's result is delivered. The Activity Result API requires that
                // launcher to be registered before the activity starts.
                activity.findActivityLauncher.launch(new Intent(activity, FindActivity.class));
                return;
            }
        }
    }
}
