package com.tnkfactory.ad.rwd;

import android.content.Context;

/**
 * Stand-in for the TNK ad SDK's campaign types, which it fetches from the address a placement
 * names; no TNK service is reached here, so it only remembers the address.
 */
public final class CampaignType {
    private static volatile String source;

    private CampaignType() {
    }

    public static void updateCampaignType(Context context, String url) {
        source = url;
    }
}
