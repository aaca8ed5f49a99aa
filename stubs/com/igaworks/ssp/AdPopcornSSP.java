package com.igaworks.ssp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AdPopcorn SSP SDK's entry point (the SDK is not on any registry reached here):
 * set-up with the media's app key finishes at once on the main thread and is remembered.
 */
public final class AdPopcornSSP {
    private static volatile String appKey;

    private AdPopcornSSP() {
    }

    public static void init(Context context, String key, SdkInitListener listener) {
        appKey = key;
        new Handler(Looper.getMainLooper()).post(listener::onInitializationFinished);
    }

    public static boolean isInitialized(Context context) {
        return appKey != null;
    }
}
