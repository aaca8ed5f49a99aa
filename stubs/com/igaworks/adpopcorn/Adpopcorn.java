package com.igaworks.adpopcorn;

import android.content.Context;

import com.igaworks.adpopcorn.style.APOfferwallTabInfo;

/**
 * Stand-in for the AdPopcorn reward SDK's entry point (the SDK is not on any registry reached
 * here): it keeps the member the reward calls are made for, and opens the offerwall.
 */
public final class Adpopcorn {
    private static volatile String userId;

    private Adpopcorn() {
    }

    public static void setUserId(Context context, String id) {
        userId = id;
    }

    /** The member set last; empty before any. */
    public static String getUserId() {
        return userId == null ? "" : userId;
    }

    /** Opens the offerwall on its first tab. */
    public static void openOfferwall(Context context) {
        AdpopcornLegacy.openCustomTabOfferwall(context, new APOfferwallTabInfo());
    }
}
