package com.eltetec.offerwall.core;

import android.content.DialogInterface;

/**
 * Stand-in for a shrunk class of the offerwall SDK (com.eltetec.offerwall.core.g1_2) whose source
 * is not in the tree; app.tabs.DialogClickListener kind 1 hands it a dialog button's click, which
 * closes the dialog.
 */
public final class g1_2 {
    private g1_2() {
    }

    public static void i(g1_2 target, DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
