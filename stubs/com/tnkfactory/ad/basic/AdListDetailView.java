package com.tnkfactory.ad.basic;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the TNK ad SDK's ad detail view; it shows no ad. */
public class AdListDetailView extends FrameLayout {
    public AdListDetailView(Context context) {
        super(context);
    }
}
