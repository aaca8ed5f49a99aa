/*
 * Relays each LiveData emission to a static handler of EltetecBaseDetailActivity. Kind 0 treats
 * the value as a ThemeInfo for the detail handler, and every other kind treats it as an
 * OfferwallError for the result-action handler.
 */
package com.eltetec.offerwall.ui.base;

import androidx.lifecycle.Observer;

import com.eltetec.offerwall.core.ThemeInfo;
import com.eltetec.offerwall.core.OfferwallError;

// Forwards live data values to the detail screen; kind selects the handler.
public final class DetailDataObserver implements Observer<Object> {
    public final int kind;
    public final EltetecBaseDetailActivity activity;

    public DetailDataObserver(EltetecBaseDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        // The cast runs on every emission, so this observer must only watch data whose values fit
        // its kind.
        switch (kind) {
            case 0:
                EltetecBaseDetailActivity.dispatchDetail(activity, (ThemeInfo) value);
                break;
            default:
                EltetecBaseDetailActivity.dispatchResultAction(activity, (OfferwallError) value);
                break;
        }

    }
}
