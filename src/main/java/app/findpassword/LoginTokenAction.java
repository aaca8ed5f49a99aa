/*
 * Receives the four values of a successful login (access token, refresh token, member number and
 * nickname). It shows a "logging in" CustomToast on the activity's root view and gives that toast
 * a SetResultAction built from those values.
 */
package app.findpassword;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.login.CustomToast;
import app.login.SetResultAction;

import com.gallario.dailycafe.login.view.find.FindPwdByEmailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class LoginTokenAction extends Lambda<Unit> implements Function4<String, String, String, String, Unit> {

    @NotNull
    private final FindPwdByEmailActivity activity;

    public LoginTokenAction(@NotNull FindPwdByEmailActivity activity) {
        super(4);
        this.activity = activity;
    }

    @NotNull
    @Override
    public Unit invoke(@NotNull String accessToken,
                         @NotNull String refreshToken,
                         @NotNull String memberNo,
                         @NotNull String nickname) {
        FindPwdByEmailActivity act;

        // Each argument must be non-null; Kotlin's helper throws on the first null before anything
        // is shown.
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
        Intrinsics.checkNotNullParameter(memberNo, "memberNo");
        Intrinsics.checkNotNullParameter(nickname, "nickname");

        act = this.activity;
        ViewDataBinding b = act.binding;
        // An unset binding throws here, so no toast is shown without a root view.
        if (b == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        View root = b.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");

        // All four values go to SetResultAction unchanged and in the same order.
        SetResultAction action = new SetResultAction(act, accessToken, refreshToken, memberNo, nickname);

        String msgStr = "로그인 중입니다...";

        new CustomToast(root, msgStr, action).show();

        return Unit.INSTANCE;
    }
}
