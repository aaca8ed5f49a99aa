/*
 * Writes the request queue's log lines under the one tag, each prefixed with the calling thread's
 * id in brackets. Errors are always written, but debug lines only when the tag is loggable at
 * debug level. logError just forwards to e.
 */
package com.eltetec.offerwall.core;

import android.util.Log;

import java.util.Locale;

/** The request queue's log, under one tag; debug lines only when that tag is loggable. */
public class VolleyLog {
    public static final String TAG = "Volley";

    public static void d(String format, Object... args) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, buildMessage(format, args));
        }
    }

    public static void e(String format, Object... args) {
        Log.e(TAG, buildMessage(format, args));
    }

    public static void e(Throwable tr, String format, Object... args) {
        Log.e(TAG, buildMessage(format, args), tr);
    }

    public static void logError(String format, Object... args) {
        e(format, args);
    }

    private static String buildMessage(String format, Object... args) {
        // With no arguments the format is logged as it stands and is not run through
        // String.format, so "50% done" passes unchanged; with arguments, Locale.US keeps digits
        // and separators the same on every device.
        String msg = (args == null || args.length == 0) ? format : String.format(Locale.US, format, args);
        return String.format(Locale.US, "[%d] %s", Thread.currentThread().getId(), msg);
    }
}
