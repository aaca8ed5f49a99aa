package com.tnkfactory.ad.basic;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Stand-in for the TNK ad SDK's page tabs of a curated list: the tab tapped becomes the selected one. */
public class TnkCurationPageControl extends LinearLayout {
    public TnkCurationPageControl(Context context) {
        super(context);
    }

    public static void a(TnkCurationPageControl control, TextView tab, View view) {
        for (int i = 0; i < control.getChildCount(); i++) {
            control.getChildAt(i).setSelected(control.getChildAt(i) == tab);
        }
    }
}
