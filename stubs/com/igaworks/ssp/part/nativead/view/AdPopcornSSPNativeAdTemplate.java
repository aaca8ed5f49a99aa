package com.igaworks.ssp.part.nativead.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the AdPopcorn SSP SDK's native ad template view (the SDK is not on any registry
 * reached here): the child a native-ad row must hold. It shows nothing.
 */
public class AdPopcornSSPNativeAdTemplate extends FrameLayout {
    public AdPopcornSSPNativeAdTemplate(Context context) {
        super(context);
    }

    public AdPopcornSSPNativeAdTemplate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
