package com.tnkfactory.ad.basic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Stand-in for the TNK ad SDK's ad detail view; it shows no ad, and its close button takes it off the screen. */
public class AdListDetailView extends FrameLayout {
    public AdListDetailView(Context context) {
        super(context);
    }

    public static void b(AdListDetailView detail, View view) {
        if (detail.getParent() instanceof ViewGroup) {
            ((ViewGroup) detail.getParent()).removeView(detail);
        }
    }
}
