package com.tnkfactory.ad.basic;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the TNK ad SDK's banner row of an ad list. No ad is served, so a banner's click
 * opens nothing.
 */
public class TnkBasicBannerItem extends FrameLayout {
    public TnkBasicBannerItem(Context context) {
        super(context);
    }

    /** One banner of the row. */
    public static class AdListItem {
        /** A banner's click: with no ad behind it, nothing opens. */
        public static void a(TnkBasicBannerItem item, AdListItem banner, View view) {
        }
    }
}
