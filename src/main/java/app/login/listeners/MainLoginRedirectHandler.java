/*
 * Takes a path code, an id, a user id and a password as a four-argument callback for the main
 * login screen. It forwards them unchanged to LoginMainActivity.handleSocialLogin for the captured
 * activity and returns Unit.
 */
package app.login.listeners;

import com.gallario.dailycafe.login.view.LoginMainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MainLoginRedirectHandler extends Lambda implements Function4 {
    public final LoginMainActivity activity;

    public MainLoginRedirectHandler(LoginMainActivity activity) {
        super(4);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        String pathCode = (String) p0;
        String id = (String) p1;
        String userId = (String) p2;
        String password = (String) p3;
        // Only pathCode and id are checked for null, so userId and password may be null and are
        // passed through unchanged.
        Intrinsics.checkNotNullParameter(pathCode, "pathCode");
        Intrinsics.checkNotNullParameter(id, "id");

        LoginMainActivity loginActivity = this.activity;
        LoginMainActivity.handleSocialLogin(loginActivity, pathCode, id, userId, password);
        return Unit.INSTANCE;
    }
}
