package com.tnkfactory.ad.basic;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/** Stand-in for the TNK ad SDK's shopping-ad page dialog; its close button closes it. */
public class CpsDetailWebDialog extends Dialog {
    public CpsDetailWebDialog(Context context) {
        super(context);
    }

    public static void a(CpsDetailWebDialog dialog, View view) {
        dialog.dismiss();
    }
}
