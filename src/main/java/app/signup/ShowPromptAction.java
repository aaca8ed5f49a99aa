/*
 * Starts a KakaoLogin sign-in from JoinFragment's context with an EmailResultListener, so a
 * successful sign-in reaches JoinFragment.startSocialLogin with the code "1". The fragment must be
 * attached, or requireContext throws.
 */
package app.signup;

import android.content.Context;

import app.login.KakaoLogin;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowPromptAction extends Lambda implements Function0 {
    public final JoinFragment owner;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Context context = this.owner.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        new KakaoLogin(context, new EmailResultListener(owner)).signIn();
        return Unit.INSTANCE;
    }

    public ShowPromptAction(JoinFragment joinFragment) {
        super(0);
        this.owner = joinFragment;
    }
}
