package com.igaworks.adpopcorn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.igaworks.adpopcorn.renewal.ApRewardStyle;
import com.igaworks.adpopcorn.style.APOfferwallTabInfo;

/**
 * Stand-in for the AdPopcorn reward SDK's older entry point: opens the SDK's web offerwall screen
 * (in this tree) on the start tab given; the page draws the tabs.
 */
public final class AdpopcornLegacy {
    /** The SDK's web offerwall screen. */
    static final String OFFERWALL_SCREEN = "com.igaworks.adpopcorn.renewal.ApRewardWebOfferWallActivity";

    private AdpopcornLegacy() {
    }

    public static void openCustomTabOfferwall(Context context, APOfferwallTabInfo tabInfo) {
        ApRewardStyle.startTabIndex = tabInfo.getStartTabIndex();
        Intent intent = new Intent().setClassName(context, OFFERWALL_SCREEN);
        intent.putExtra("offerwallWebPageType", 0);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
