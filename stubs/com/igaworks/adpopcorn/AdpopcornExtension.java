package com.igaworks.adpopcorn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.igaworks.adpopcorn.interfaces.IAPRewardInfoCallbackListener;

/**
 * Stand-in for the AdPopcorn reward SDK's extension calls (the SDK is not on any registry reached
 * here). It serves no ads, so the rewards a member could still earn add up to nothing; the
 * customer-service page opens in the SDK's web offerwall screen.
 */
public final class AdpopcornExtension {
    private AdpopcornExtension() {
    }

    /** Answers at once: the query ran and found no campaign, so the total is 0. */
    public static void getEarnableTotalRewardInfo(Context context, IAPRewardInfoCallbackListener listener) {
        listener.OnEarnableTotalRewardInfo(true, 0, "0");
    }

    /** The offerwall's customer-service page for the member. */
    public static void openCSPage(Context context, String userId) {
        Adpopcorn.setUserId(context, userId);
        Intent intent = new Intent().setClassName(context, AdpopcornLegacy.OFFERWALL_SCREEN);
        intent.putExtra("offerwallWebPageType", 2);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
