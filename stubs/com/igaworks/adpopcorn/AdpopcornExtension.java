package com.igaworks.adpopcorn;

import android.content.Context;

import com.igaworks.adpopcorn.interfaces.IAPRewardInfoCallbackListener;

/**
 * Stand-in for the AdPopcorn reward SDK's extension calls (the SDK is not on any registry reached
 * here). It serves no ads, so the rewards a member could still earn add up to nothing.
 */
public final class AdpopcornExtension {
    private AdpopcornExtension() {
    }

    /** Answers at once: the query ran and found no campaign, so the total is 0. */
    public static void getEarnableTotalRewardInfo(Context context, IAPRewardInfoCallbackListener listener) {
        listener.OnEarnableTotalRewardInfo(true, 0, "0");
    }
}
