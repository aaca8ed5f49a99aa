/*
 * Deferred call that runs SplashActivity2.handleIntro with the activity, intro model and pair
 * captured at construction; TokenCheckCallback hands it to RefreshTokenCallback so intro handling
 * can resume after a token refresh.
 */
package app.auth;

import com.gallario.dailycafe.intro.view.SplashActivity2;
import com.gallario.dailycafe.model.IntroModel;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class IntroInvokeAction extends Lambda<Unit> implements Function0<Unit> {
    public final SplashActivity2 activity;
    public final IntroModel introModel;
    public final Pair<String, Long> expiryProvider;

    @Override
    public final Unit invoke() {
        SplashActivity2.handleIntro(this.activity, this.introModel, this.expiryProvider);
        return Unit.INSTANCE;
    }

    public IntroInvokeAction(SplashActivity2 activity, IntroModel introModel, Pair<String, Long> expiryProvider) {
        // Arity zero matches Function0, whose invoke takes no arguments.
        super(0);
        this.activity = activity;
        this.introModel = introModel;
        this.expiryProvider = expiryProvider;
    }
}
