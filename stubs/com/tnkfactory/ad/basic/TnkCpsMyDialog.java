package com.tnkfactory.ad.basic;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the TNK ad SDK's dialog of the member's shopping (CPS) history; a tapped tab becomes the selected one. */
public class TnkCpsMyDialog extends Dialog {
    public TnkCpsMyDialog(Context context) {
        super(context);
    }

    /** A tab's click: it is marked selected and its sibling tabs are not. */
    public void onTabSelected(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ViewGroup tabs = (ViewGroup) view.getParent();
            for (int i = 0; i < tabs.getChildCount(); i++) {
                tabs.getChildAt(i).setSelected(tabs.getChildAt(i) == view);
            }
        } else {
            view.setSelected(true);
        }
    }

    /** Whether the history is open: the dialog shows or closes with it. */
    public static void a(TnkCpsMyDialog dialog, Boolean open) {
        if (Boolean.TRUE.equals(open)) {
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }
}
