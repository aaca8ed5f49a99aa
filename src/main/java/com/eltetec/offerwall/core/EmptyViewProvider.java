/*
 * Callers supply a row view per item and handle taps on offers.
 */
package com.eltetec.offerwall.core;

import android.view.View;
import android.view.ViewGroup;

/** Item views and taps of a plain offer list. */
public interface EmptyViewProvider {
    View createView(ViewGroup parent);

    void onItemClick(OfferItem offer);
}
