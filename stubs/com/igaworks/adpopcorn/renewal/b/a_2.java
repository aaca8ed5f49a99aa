package com.igaworks.adpopcorn.renewal.b;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/** Stand-in for AdPopcorn's renewal offerwall notice dialog (shrunk name renewal.b.a); its close button closes it. */
public class a_2 extends Dialog {
    public a_2(Context context) {
        super(context);
    }

    public static void b(a_2 dialog, View view) {
        dialog.dismiss();
    }
}
