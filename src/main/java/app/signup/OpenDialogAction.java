/*
 * Starts an AppleSignIn flow from JoinFragment's context, with a SocialLoginListenerFour for the
 * fragment as its listener. requireContext throws unless the fragment is attached, so this must
 * run while it is.
 */
package app.signup;

import android.content.Context;

import app.login.AppleSignIn;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenDialogAction extends Lambda implements Function0 {
    public final JoinFragment owner;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Context context = this.owner.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        new AppleSignIn(context, new SocialLoginListenerFour(owner)).signIn();
        return Unit.INSTANCE;
    }

    public OpenDialogAction(JoinFragment joinFragment) {
        super(0);
        this.owner = joinFragment;
    }
}
