package app.auth;

import com.gallario.dailycafe.intro.view.SplashActivity2;
import com.gallario.dailycafe.model.IntroModel;

import gb.h_2;
import gb.n_2;

import tb.a_2;

import ub.m_2;

/**
 * A zero-argument action that runs handleIntro with the values captured here. It goes to the token
 * refresh so that the intro continues after the refresh.
 */
public final class IntroInvokeAction extends m_2 implements a_2 {
    public final SplashActivity2 activity;
    public final IntroModel introModel;
    public final h_2<String, Long> expiryProvider;

    @Override
    public final Object invoke() {
        SplashActivity2.handleIntro(this.activity, this.introModel, this.expiryProvider);
        return n_2.a;
    }

    public IntroInvokeAction(SplashActivity2 activity, IntroModel introModel, h_2<String, Long> expiryProvider) {
        super(0);
        this.activity = activity;
        this.introModel = introModel;
        this.expiryProvider = expiryProvider;
    }
}
