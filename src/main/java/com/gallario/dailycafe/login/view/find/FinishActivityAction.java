/*
 * A zero-argument Kotlin function that finishes the ChangePwdForLoginActivity it was built with
 * and returns Unit, so other code can close that screen through a callback.
 */
package com.gallario.dailycafe.login.view.find;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishActivityAction extends Lambda implements Function0 {

    public final ChangePwdForLoginActivity activity;

    public FinishActivityAction(ChangePwdForLoginActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.finish();
        return Unit.INSTANCE;
    }
}
