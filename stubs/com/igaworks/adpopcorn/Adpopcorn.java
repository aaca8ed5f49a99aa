package com.igaworks.adpopcorn;

import android.content.Context;

/**
 * Stand-in for the AdPopcorn reward SDK's entry point (the SDK is not on any registry reached
 * here): it keeps the member the reward calls are made for.
 */
public final class Adpopcorn {
    private static volatile String userId;

    private Adpopcorn() {
    }

    public static void setUserId(Context context, String id) {
        userId = id;
    }
}
