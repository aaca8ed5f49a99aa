package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Mobile Ads' AdManagerAdView (the SDK is not served here): the banner view the
 * benefit layouts hold. It serves no ad.
 */
public class AdManagerAdView extends FrameLayout {
    public AdManagerAdView(Context context) {
        super(context);
    }

    public AdManagerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Asks for a banner: no ad is served here, so the view stays empty. */
    public void loadAd(AdManagerAdRequest request) {
    }
}
