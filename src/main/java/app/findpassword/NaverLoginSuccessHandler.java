/*
 * Kotlin four-argument function for the SNS find fragment that receives the access token, refresh
 * token, user number and nickname. It shows a logging-in toast over the fragment's root view and
 * hands the toast a SetResultAction built from the host activity and those four values.
 */
package app.findpassword;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.login.CustomToast;
import app.login.SetResultAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NaverLoginSuccessHandler extends Lambda implements Function4 {
    public final FindSnsFragment fragment;

    public NaverLoginSuccessHandler(FindSnsFragment fragment) {
        super(4);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((String) obj, (String) obj2, (String) obj3, (String) obj4);
        return Unit.INSTANCE;
    }

    public final void invoke(String accessToken, String refreshToken, String userNo, String nickname) {
        // Each of the four values must be non-null; a null one throws before anything is shown.
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
        Intrinsics.checkNotNullParameter(userNo, "userNo");
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        Context context = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // requireContext and requireActivity throw if the fragment is detached, so this handler
        // must run while the fragment is attached.
        FragmentActivity requireActivity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
        View root = this.fragment.binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        new CustomToast(root, "로그인 중입니다...", new SetResultAction(requireActivity, accessToken, refreshToken, userNo, nickname)).show();
    }
}
