package com.tnkfactory.ad;

import android.util.Log;

/** Stand-in for the TNK ad SDK's logger. */
public final class Logger {
    private static final String TAG = "TNK_AD";

    private Logger() {
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
