package com.tnkfactory.ad.basic;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/** Stand-in for the TNK ad SDK's untitled header of the reward list; its close button closes the screen it is on. */
public class TnkBasicHeaderNoTitle extends LinearLayout {
    public TnkBasicHeaderNoTitle(Context context) {
        super(context);
    }

    public static void a(TnkBasicHeaderNoTitle header, View view) {
        if (header.getContext() instanceof Activity) {
            ((Activity) header.getContext()).finish();
        }
    }

    /** The list's loading state: the header shows once the list is there. */
    public static void a(TnkBasicHeaderNoTitle header, Boolean loading) {
        header.setVisibility(Boolean.TRUE.equals(loading) ? GONE : VISIBLE);
    }
}
