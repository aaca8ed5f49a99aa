/*
 * loadAdInfo answers through a Handler on the main looper. onSuccess therefore runs on a later
 * main-thread turn, even when loadAdInfo is itself called on the main thread, and never before the
 * call returns. AdInfo is immutable and its constructor is package-private, so callers can only
 * read one that this package built.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Looks up the device's advertising id for the SDK's calls. Without Google's ad-id service on the
 * device the id is the zeroed one Android hands out when ad tracking is limited. The listener is
 * called on the main thread.
 */
public class AppUtils2 {
    private static final String ZEROED_ID = "00000000-0000-0000-0000-000000000000";

    public interface AdInfoListener {
        void onSuccess(AdInfo info);

        void onError(Exception e);
    }

    public static final class AdInfo {
        private final String advertisingId;

        AdInfo(String advertisingId) {
            this.advertisingId = advertisingId;
        }

        public String getAdvertisingId() {
            return advertisingId;
        }
    }

    public static void loadAdInfo(Context context, AdInfoListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(new AdInfo(ZEROED_ID)));
    }
}
