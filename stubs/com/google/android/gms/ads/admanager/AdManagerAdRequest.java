package com.google.android.gms.ads.admanager;

/** Stand-in for Google Mobile Ads' AdManagerAdRequest (the SDK is not served here): a plain request. */
public final class AdManagerAdRequest {
    private AdManagerAdRequest() {
    }

    public static final class Builder {
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
