/*
 * A one-argument callback given to each policy page fragment. It unboxes the argument as a
 * Boolean, logs it under the TEST tag and turns swiping on the activity's pager on or off to
 * match.
 */
package com.gallario.dailycafe.login.view.policy;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UserInputToggleAction extends Lambda implements Function1 {

    public UserInputToggleAction(PolicyActivity activity) {
        super(1);
        this.activity = activity;
    }

    public final PolicyActivity activity;

    @Override
    public final Object invoke(Object obj) {
        // A null or non-Boolean argument throws here, before the pager is touched.
        boolean enabled = ((Boolean) obj).booleanValue();
        Log.e("TEST", "onUserInput: " + enabled);
        activity.binding.pager.setUserInputEnabled(enabled);
        return Unit.INSTANCE;
    }

}
