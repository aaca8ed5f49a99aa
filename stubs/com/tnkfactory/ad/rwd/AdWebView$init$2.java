package com.tnkfactory.ad.rwd;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Stand-in for the TNK ad SDK's JavaScript-alert handler of its ad web view (the ad service is
 * not rebuilt here): the button the app's DialogActionListener hands on confirms the alert, and
 * the OK button of its confirm dialog (handed on by JsResultClickListener) confirms the page's
 * confirm(), and that dialog's other button (handed on by SettingsDialogClickHandler) cancels it.
 */
public final class AdWebView$init$2 {
    public static void a(JsResult result, DialogInterface dialog, int which) {
        result.confirm();
    }

    public static void b(JsResult result, DialogInterface dialog, int which) {
        result.confirm();
    }

    public static void c(JsResult result, DialogInterface dialog, int which) {
        result.cancel();
    }
}
