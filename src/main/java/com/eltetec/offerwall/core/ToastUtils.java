/*
 * Builds Toast objects without showing them, so callers must call show(). The Res variant takes a
 * string resource id; the others take text, with a short or long duration.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static Toast makeShortToastRes(Context context, int strRes) {
        return Toast.makeText(context, strRes, Toast.LENGTH_SHORT);
    }

    public static Toast makeLongToast(Context context, String text) {
        return Toast.makeText(context, text, Toast.LENGTH_LONG);
    }

    public static Toast makeShortToast(Context context, String text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }
}
