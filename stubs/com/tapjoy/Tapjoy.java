package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

/**
 * Stand-in for the Tapjoy SDK's entry point (the SDK is not on any registry reached here): there is
 * no Tapjoy service to connect to, so a connect fails, on the main thread.
 */
public final class Tapjoy {
    private static Activity activity;

    private Tapjoy() {
    }

    public static void setActivity(Activity current) {
        activity = current;
    }

    public static void connect(Context context, String sdkKey, Hashtable<String, ?> flags, TJConnectListener listener) {
        // Always fails and ignores the key and flags, while the Tapjoy SDK connects to its
        // service.
        new Handler(Looper.getMainLooper()).post(listener::onConnectFailure);
    }
}
