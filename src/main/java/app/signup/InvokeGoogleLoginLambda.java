/*
 * Starts the sign-in held by JoinFragment's googleLoginUtil after pointing its listener at
 * SocialLoginListenerTwo, so that results reach startSocialLogin with path code "2".
 */
package app.signup;

import app.login.GoogleSignInHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InvokeGoogleLoginLambda extends Lambda implements Function0 {
    public final JoinFragment owner;

    public InvokeGoogleLoginLambda(JoinFragment joinFragment) {
        super(0);
        this.owner = joinFragment;
    }

    @Override
    public final Object invoke() {
        JoinFragment joinFragment = this.owner;
        GoogleSignInHelper googleSignInHelper = joinFragment.googleLoginUtil;
        // googleLoginUtil is a late-initialized property of the fragment; invoking this before it
        // is assigned throws instead of signing in.
        if (googleSignInHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("googleLoginUtil");
            throw null;
        }
        googleSignInHelper.listener = new SocialLoginListenerTwo(joinFragment);
        googleSignInHelper.signIn();
        return Unit.INSTANCE;
    }
}
