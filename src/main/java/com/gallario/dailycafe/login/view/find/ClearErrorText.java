/*
 * Provides a two-argument callback that null-checks its field binding and text, ignores both and
 * always returns an empty string.
 */
package com.gallario.dailycafe.login.view.find;

import app.databinding.EditFormBaseBinding;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClearErrorText extends Lambda implements Function2 {
    /**
     * Holds no state, so this one shared instance serves every caller.
     */
    public static final ClearErrorText INSTANCE = new ClearErrorText();

    public ClearErrorText() {
        super(2);
    }

    @Override
    public final Object invoke(Object layoutArg, Object textArg) {
        EditFormBaseBinding editFormBaseBinding = (EditFormBaseBinding) layoutArg;
        Intrinsics.checkNotNullParameter(editFormBaseBinding, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter((String) textArg, "<anonymous parameter 1>");
        return "";
    }
}
