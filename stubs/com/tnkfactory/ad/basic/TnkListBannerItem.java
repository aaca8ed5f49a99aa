package com.tnkfactory.ad.basic;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the TNK ad SDK's horizontal banner list item. No ad is served, so a banner's click
 * opens nothing.
 */
public class TnkListBannerItem extends FrameLayout {
    public TnkListBannerItem(Context context) {
        super(context);
    }

    /** The row holding the banners side by side. */
    public static class HorizontalHolder {
        /** One banner of the row. */
        public static class AdListItem {
            /** A banner's click: with no ad behind it, nothing opens. */
            public static void a(TnkListBannerItem item, AdListItem banner, View view) {
            }
        }
    }
}
