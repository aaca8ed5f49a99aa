/*
 * Forwards a click to one of the offer wall layout's static handlers: kind 0 goes to b and any
 * other kind goes to g, each getting the layout and the clicked view.
 */
package com.igaworks.adpopcorn.renewal.layout.custom;

import android.view.View;

public final class LayoutActionClickListener implements View.OnClickListener {

    public final int kind;

    /**
     * Layout passed as the first argument to both handlers.
     */
    public final ApRewardCustomOfferWallLayout layout;

    public LayoutActionClickListener(ApRewardCustomOfferWallLayout apRewardCustomOfferWallLayout, int i) {
        this.kind = i;
        this.layout = apRewardCustomOfferWallLayout;
    }

    @Override
    public final void onClick(View view) {
        if (kind != 0) {
            ApRewardCustomOfferWallLayout.g(layout, view);
        } else {
            ApRewardCustomOfferWallLayout.b(layout, view);
        }
    }
}
