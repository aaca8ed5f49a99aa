/*
 * A four-argument callback for SignUpFragment that receives, in order and typed as Object, an
 * access token, a refresh token, a member number and a nickname. It requires all four to be
 * non-null. It then shows a "logging in" CustomToast over the fragment's root view, handing the
 * toast a SetResultAction built from the activity and the four values.
 */
package app.signup;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import app.login.CustomToast;
import app.login.SetResultAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoginStartAction extends Lambda implements Function4 {
    public final SignUpFragment owner;

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // These casts throw ClassCastException if a caller passes anything other than a String.
        String accessToken = (String) obj;
        String refreshToken = (String) obj2;
        String memberNo = (String) obj3;
        String nickname = (String) obj4;
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
        Intrinsics.checkNotNullParameter(memberNo, "userNo");
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        // The context is fetched only so that requireContext throws early when the fragment is
        // detached; its value is not used.
        Intrinsics.checkNotNullExpressionValue(this.owner.requireContext(), "requireContext(...)");
        FragmentActivity fragmentActivityRequireActivity = this.owner.requireActivity();
        Intrinsics.checkNotNullExpressionValue(fragmentActivityRequireActivity, "requireActivity(...)");
        ViewDataBinding viewDataBinding = this.owner.binding;
        if (viewDataBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View root = viewDataBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        new CustomToast(root, "로그인 중입니다...", new SetResultAction(fragmentActivityRequireActivity, accessToken, refreshToken, memberNo, nickname)).show();
        return Unit.INSTANCE;
    }

    public LoginStartAction(SignUpFragment signUpFragment) {
        super(4);
        this.owner = signUpFragment;
    }
}
