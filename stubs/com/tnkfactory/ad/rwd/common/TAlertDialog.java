package com.tnkfactory.ad.rwd.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function0;

/** Stand-in for the TNK ad SDK's alert dialog: its OK button runs the action given, then closes it. */
public class TAlertDialog extends Dialog {
    public TAlertDialog(Context context) {
        super(context);
    }

    public static void b(Function0<?> action, TAlertDialog dialog, View view) {
        if (action != null) {
            action.invoke();
        }
        dialog.dismiss();
    }

    /** The other button's click: it runs its action given, then closes the dialog. */
    public static void a(Function0<?> action, TAlertDialog dialog, View view) {
        if (action != null) {
            action.invoke();
        }
        dialog.dismiss();
    }
}
