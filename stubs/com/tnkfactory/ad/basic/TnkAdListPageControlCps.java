package com.tnkfactory.ad.basic;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the TNK ad SDK's two page tabs of a shopping-ad list: the tab tapped becomes the
 * selected one and the other tab is cleared.
 */
public class TnkAdListPageControlCps extends LinearLayout {
    public TnkAdListPageControlCps(Context context) {
        super(context);
    }

    /** The first tab's click. */
    public static void a(TnkAdListPageControlCps control, TextView first, TextView second, View view) {
        first.setSelected(true);
        second.setSelected(false);
    }

    /** The second tab's click. */
    public static void b(TnkAdListPageControlCps control, TextView first, TextView second, View view) {
        first.setSelected(false);
        second.setSelected(true);
    }
}
