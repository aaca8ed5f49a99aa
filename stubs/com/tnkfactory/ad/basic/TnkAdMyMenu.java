package com.tnkfactory.ad.basic;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/** Stand-in for the TNK ad SDK's member menu of the reward list; its button opens and closes it. */
public class TnkAdMyMenu extends LinearLayout {
    public TnkAdMyMenu(Context context) {
        super(context);
    }

    public static void a(TnkAdMyMenu menu, View view) {
        menu.setSelected(!menu.isSelected());
    }

    /** One of the menu's entries: none leads anywhere without an ad served, so the menu closes. */
    public void a(View view) {
        setSelected(false);
    }
}
