package com.igaworks.adpopcorn.renewal.layout;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the AdPopcorn reward SDK's offerwall view (members under their shrunk names): tabs,
 * a close and a refresh button, and the campaign list, which stays empty: no ad is served.
 */
public class ApRewardOfferWallLayout extends LinearLayout {
    private final TextView list;
    private String tab = "";

    public ApRewardOfferWallLayout(Context context) {
        super(context);
        list = new TextView(context);
        addView(list);
    }

    /** A tab, by its name. */
    public static void b(ApRewardOfferWallLayout layout, String tab, View view) {
        layout.tab = tab;
        f(layout, view);
    }

    /** The close button: leaves the offerwall. */
    public static void c(ApRewardOfferWallLayout layout, View view) {
        if (layout.getContext() instanceof Activity) {
            ((Activity) layout.getContext()).finish();
        }
    }

    /** The refresh button: shows the current tab's list again. */
    public static void f(ApRewardOfferWallLayout layout, View view) {
        layout.list.setText(layout.tab);
    }
}
