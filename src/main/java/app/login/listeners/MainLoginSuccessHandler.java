/*
 * Runs after a login on the main login screen as a four-argument callback that takes the access
 * token, refresh token, user number and nickname, each of which must be non-null. It takes the
 * ConstraintLayout root of the activity's binding and shows a CustomToast there with a fixed
 * message. The toast carries a SetResultAction built from the activity and the four values.
 */
package app.login.listeners;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.LoginMainActivityBinding;
import app.login.CustomToast;
import app.login.SetResultAction;

import com.gallario.dailycafe.login.view.LoginMainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MainLoginSuccessHandler extends Lambda implements Function4 {
    public final LoginMainActivity activity;

    public MainLoginSuccessHandler(LoginMainActivity activity) {
        super(4);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        String accessToken = (String) p0;
        String refreshToken = (String) p1;
        String userNo = (String) p2;
        String nickname = (String) p3;
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
        Intrinsics.checkNotNullParameter(userNo, "userNo");
        Intrinsics.checkNotNullParameter(nickname, "nickname");

        LoginMainActivity loginActivity = this.activity;
        LoginMainActivityBinding binding = loginActivity.binding;
        // If the activity has not set its binding yet, this throws
        // UninitializedPropertyAccessException and no toast appears.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ConstraintLayout v = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(v, "getRoot(...)");

        Unit unitObj = Unit.INSTANCE;
        // The action is only built here and never run by this method; it is handed to CustomToast
        // together with the root view and message.
        SetResultAction action = new SetResultAction(loginActivity, accessToken, refreshToken, userNo, nickname);

        CustomToast toast = new CustomToast(v, "로그인 중입니다...", action);
        toast.show();
        return unitObj;
    }
}
