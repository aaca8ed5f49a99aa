package com.eltetec.offerwall.ui.base;

import android.content.DialogInterface;

/**
 * Stand-in for a shrunk class of the offerwall SDK (com.eltetec.offerwall.ui.base.a_2) whose
 * source is not in the tree; app.tabs.DialogClickListener kind 2 hands it a dialog button's click,
 * which closes the dialog.
 */
public final class a_2 {
    private a_2() {
    }

    public static void a(a_2 target, DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
