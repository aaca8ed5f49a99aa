package com.igaworks.adpopcorn.renewal;

/** Stand-in for the AdPopcorn reward SDK's offerwall style the media sets before it opens it: title, tab, main colour. */
public final class ApRewardStyle {
    public static String offerwallTitle = "";
    public static int startTabIndex = 0;
    /** "#RRGGBB"; null: the SDK's own colour. */
    public static String mainOfferwallColor = null;

    private ApRewardStyle() {
    }
}
