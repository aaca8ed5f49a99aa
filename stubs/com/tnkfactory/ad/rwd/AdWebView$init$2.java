package com.tnkfactory.ad.rwd;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Stand-in for the TNK ad SDK's JavaScript-alert handler of its ad web view (the ad service is
 * not rebuilt here): the button the app's DialogActionListener hands on confirms the alert.
 */
public final class AdWebView$init$2 {
    public static void a(JsResult result, DialogInterface dialog, int which) {
        result.confirm();
    }
}
