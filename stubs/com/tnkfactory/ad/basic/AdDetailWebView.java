package com.tnkfactory.ad.basic;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Stand-in for the TNK ad SDK's web page of an ad's detail; it loads no page, and its close button takes it off the screen. */
public class AdDetailWebView extends FrameLayout {
    public AdDetailWebView(Context context) {
        super(context);
    }

    public static void a(AdDetailWebView detail, View view) {
        if (detail.getParent() instanceof ViewGroup) {
            ((ViewGroup) detail.getParent()).removeView(detail);
        }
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
