package com.tnkfactory.ad;

import android.content.DialogInterface;

/**
 * Stand-in for the TNK ad SDK's offerwall list view (the ad service is not rebuilt here): only
 * the dialog button handler the app's DialogActionListener calls; it closes the dialog.
 */
public class AdListViewImpl {
    public static void a(AdListViewImpl view, DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
