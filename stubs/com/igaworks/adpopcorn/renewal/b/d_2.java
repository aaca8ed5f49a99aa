package com.igaworks.adpopcorn.renewal.b;

import android.widget.ScrollView;
import android.widget.TextView;

/** Stand-in for AdPopcorn's reward offerwall dialogs (shrunk name renewal.b.d_2). */
public final class d_2 {
    private d_2() {
    }

    /** The reward dialog. */
    public static final class a_2 {
        /** Scrolls the dialog's scroll view so the reward counter is in view. */
        public static void a(a_2 dialog, TextView counter, ScrollView scrollView) {
            scrollView.scrollTo(0, counter.getTop());
        }
    }
}
