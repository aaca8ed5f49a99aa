/*
 * Turns the token a refresh produces into a call to changePassword on the held activity, so the
 * password update is retried with that token.
 */
package com.gallario.dailycafe.login.view.find;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class LoginCallback extends Lambda implements Function1 {
    public final ChangePwdForLoginActivity activity;

    @Override
    public final Object invoke(Object token) {
        // The argument is cast to String, so a value of another type throws ClassCastException.
        this.activity.changePassword((String) token);
        return Unit.INSTANCE;
    }

    public LoginCallback(ChangePwdForLoginActivity changePwdForLoginActivity) {

        super(1);
        this.activity = changePwdForLoginActivity;
    }
}
