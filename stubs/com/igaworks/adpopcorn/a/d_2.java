package com.igaworks.adpopcorn.a;

import android.content.Context;

import com.igaworks.adpopcorn.base.TabsHost;

/**
 * Stand-in for the AdPopcorn reward SDK's offerwall manager under its shrunk name (a.d): a(context)
 * the manager, j() tells it the member agreed to the privacy terms.
 */
public final class d_2 {
    private final TabsHost manager;

    private d_2(TabsHost manager) {
        this.manager = manager;
    }

    public static d_2 a(Context context) {
        return new d_2(TabsHost.getInstance(context));
    }

    public void j() {
        manager.onPrivacyAgreed();
    }
}
