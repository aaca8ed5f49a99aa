/*
 * Receives an access token, a refresh token, a user number and a nickname from a login step. It
 * shows a toast on JoinFragment's root view that carries a SetResultAction built from those four
 * values and the host activity.
 */
package app.signup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.databinding.ToggleViewHolder;
import app.login.CustomToast;
import app.login.SetResultAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoginTokensLambda extends Lambda implements Function4 {
    public final JoinFragment owner;

    public LoginTokensLambda(JoinFragment owner) {
        super(4);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        String accessToken = (String) obj;
        String refreshToken = (String) obj2;
        String userNo = (String) obj3;
        String nickname = (String) obj4;
        // All four arguments must be non-null strings; a null one fails here, before any UI work.
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
        Intrinsics.checkNotNullParameter(userNo, "userNo");
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        // The result is discarded: the call only makes sure the fragment is attached, since
        // requireContext throws otherwise.
        Intrinsics.checkNotNullExpressionValue(this.owner.requireContext(), "requireContext(...)");
        // requireActivity likewise throws if the fragment has no host activity, so the action is
        // only built with a live activity.
        FragmentActivity requireActivity = this.owner.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
        // binding must already be assigned by the fragment, otherwise this throws an
        // UninitializedPropertyAccessException.
        ToggleViewHolder toggleViewHolder = this.owner.binding;
        if (toggleViewHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ConstraintLayout root = toggleViewHolder.getLayout();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // Shows the "logging in" toast over the fragment's root view and passes the activity, both
        // tokens and the user fields to SetResultAction.
        new CustomToast(root, "로그인 중입니다...", new SetResultAction(requireActivity, accessToken, refreshToken, userNo, nickname)).show();
        return Unit.INSTANCE;
    }
}
