package com.gallario.dailycafe.login.view.find;

import common.Unit;

import functions.BooleanCallback;

import internal.LambdaBase;

/**
 * Bridges a token result into a new changePassword request on the given activity.
 */
public final class LoginCallback extends LambdaBase implements BooleanCallback {
    public final ChangePwdForLoginActivity activity;

    @Override
    public final Object invoke(Object token) {
        // The argument must be a String, otherwise the cast throws.
        this.activity.changePassword((String) token);
        return Unit.INSTANCE;
    }

    public LoginCallback(ChangePwdForLoginActivity changePwdForLoginActivity) {

        super(1);
        this.activity = changePwdForLoginActivity;
    }
}
