/*
 * Relays each LiveData emission to a static handler of EltetecBaseDetailActivity. Kind 0 passes
 * the value as an OfferwallError to the error handler, and every other kind passes it as a Boolean
 * loading flag to the bridge-loading handler.
 */
package com.eltetec.offerwall.ui.base;

import androidx.lifecycle.Observer;

import com.eltetec.offerwall.core.OfferwallError;

// Forwards live data values to the detail screen; kind selects the handler.
public final class DetailStateObserver implements Observer<Object> {
    public final int kind;
    public final EltetecBaseDetailActivity activity;

    public DetailStateObserver(EltetecBaseDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        // A value that does not match the type of its kind throws ClassCastException here.
        switch (kind) {
            case 0:
                EltetecBaseDetailActivity.dispatchDetailError(activity, (OfferwallError) value);
                break;
            default:
                EltetecBaseDetailActivity.dispatchBridgeLoading(activity, (Boolean) value);
                break;
        }

    }
}
