package com.tnkfactory.ad.basic;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/** Stand-in for the TNK ad SDK's dialog of an ad list's event; its close button closes it. */
public class AdListEventDialog extends Dialog {
    public AdListEventDialog(Context context) {
        super(context);
    }

    public static void c(AdListEventDialog dialog, View view) {
        dialog.dismiss();
    }
}
