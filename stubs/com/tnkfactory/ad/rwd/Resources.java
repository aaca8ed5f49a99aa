package com.tnkfactory.ad.rwd;

/** Stand-in for the TNK ad SDK's texts ({0}: the ad's title). */
public final class Resources {
    private static final Resources INSTANCE = new Resources();

    public final String error_market_not_installed = "No app store";
    public final String error_no_market = "Cannot open";
    public final String hide_app_message = "Hide {0}?";
    public final String hide_app_confirm = "Hide";
    public final String hide_app_cancel = "Show all";
    public final String cancel = "Cancel";

    private Resources() {
    }

    public static Resources getResources() {
        return INSTANCE;
    }
}
