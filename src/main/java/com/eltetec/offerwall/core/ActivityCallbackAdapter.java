/*
 * Lets one object act as both a Result success listener and an ActivityResultCallback, forwarding
 * each to a static handler; target must be a BridgeViewModel or a ContactFragment for the call it
 * receives, or the cast throws ClassCastException.
 */
package com.eltetec.offerwall.core;

import androidx.activity.result.ActivityResult;

public final class ActivityCallbackAdapter implements Result.SuccessListener, androidx.activity.result.ActivityResultCallback {
    public final Object target;

    public ActivityCallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public final void onSuccess(Object response) {
        BridgeViewModel.handleResponse((BridgeViewModel)target, (String)response);
    }

    @Override
    public final void onActivityResult(Object arg) {
        ContactFragment.handleActivityResult((ContactFragment)target, (ActivityResult)arg);
    }
}
