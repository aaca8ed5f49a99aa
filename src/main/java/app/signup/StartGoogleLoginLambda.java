/*
 * Builds a fresh KakaoLogin on the fragment's context with a SocialLoginListenerOne and starts its
 * sign-in, so a result reaches startSocialLogin with path code "1".
 */
package app.signup;

import android.content.Context;

import app.login.KakaoLogin;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StartGoogleLoginLambda extends Lambda implements Function0 {
    public final JoinFragment owner;

    public StartGoogleLoginLambda(JoinFragment joinFragment) {
        super(0);
        this.owner = joinFragment;
    }

    @Override
    public final Object invoke() {
        // requireContext throws if the fragment is not attached, so invoking this after detach
        // fails before any sign-in.
        Context requireContext = this.owner.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        new KakaoLogin(requireContext, new SocialLoginListenerOne(this.owner)).signIn();
        return Unit.INSTANCE;
    }
}
