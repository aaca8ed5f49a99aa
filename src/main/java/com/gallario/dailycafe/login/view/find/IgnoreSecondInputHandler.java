/*
 * A three-argument callback with no effect. It unboxes its third argument as a Boolean and returns
 * null. FindPwdByEmailActivity passes the shared INSTANCE when binding its email field.
 */
package com.gallario.dailycafe.login.view.find;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class IgnoreSecondInputHandler extends Lambda implements Function3 {

    public static final IgnoreSecondInputHandler INSTANCE = new IgnoreSecondInputHandler();

    public IgnoreSecondInputHandler() {
        super(3);
    }

    /**
     * A null or non-Boolean third argument throws here, which is the only observable effect.
     */
    @Override
    public final Object invoke(Object binding, Object text, Object booleanFlag) {
        ((Boolean) booleanFlag).booleanValue();
        return null;
    }
}
