package com.tnkfactory.ad.basic;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.view.View;

/** Stand-in for the TNK ad SDK's shopping-ad page dialog; its close button closes it. */
public class CpsDetailWebDialog extends Dialog {
    public CpsDetailWebDialog(Context context) {
        super(context);
    }

    public static void a(CpsDetailWebDialog dialog, View view) {
        dialog.dismiss();
    }

    /** The page's script dialogs. */
    public static class WebChromeClientClass {
        /** A key on a script dialog: back closes the dialog; other keys go on. */
        public static boolean a(WebView webView, DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            dialog.dismiss();
            return true;
        }
    }
}
