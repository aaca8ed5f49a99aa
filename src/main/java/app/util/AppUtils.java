/*
 * Joins the three parts with no separator and logs them at error level; a null part appears as the
 * text null.
 */
package app.util;

import android.util.Log;

/** Logging for the web bridge: the parts of one message are joined and logged under the tag. */
public final class AppUtils {
    private AppUtils() {
    }

    public static void log(String prefix, String message, String suffix, String tag) {
        Log.e(tag, prefix + message + suffix);
    }
}
