/*
 * Two static wrappers; putString writes through apply, so the call returns at once and the value
 * is saved in the background.
 */
package bridge;

import android.content.SharedPreferences;

/** Helpers of the offerwall SDK: a StringBuilder started with a text, and one saved preference. */
public final class StringBuilderUtil {
    public static StringBuilder startWith(String text) {
        return new StringBuilder(text);
    }

    public static void putString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
