/*
 * Starts an AppleSignIn flow from JoinFragment's context with an EmailVerifyListener, so a
 * successful sign-in reaches JoinFragment.startSocialLogin with the code "4". requireContext
 * throws if the fragment is detached.
 */
package app.signup;

import android.content.Context;

import app.login.AppleSignIn;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowMessageAction extends Lambda implements Function0 {
    public final JoinFragment owner;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Context context = this.owner.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        new AppleSignIn(context, new EmailVerifyListener(owner)).signIn();
        return Unit.INSTANCE;
    }

    public ShowMessageAction(JoinFragment joinFragment) {
        super(0);
        this.owner = joinFragment;
    }
}
