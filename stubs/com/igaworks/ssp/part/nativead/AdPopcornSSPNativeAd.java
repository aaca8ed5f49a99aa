package com.igaworks.ssp.part.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.part.nativead.binder.AdPopcornSSPViewBinder;
import com.igaworks.ssp.part.nativead.listener.INativeAdEventCallbackListener;

/**
 * Stand-in for the AdPopcorn SSP SDK's native ad view (the SDK is not on any registry reached
 * here): the container the native-ad rows are bound from. It serves no ad: a load of its placement
 * ends in onNativeAdLoadFailed.
 */
public class AdPopcornSSPNativeAd extends FrameLayout {
    private String placementId;
    private AdPopcornSSPViewBinder viewBinder;
    private INativeAdEventCallbackListener listener;

    public AdPopcornSSPNativeAd(Context context) {
        super(context);
    }

    public AdPopcornSSPNativeAd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setAdPopcornSSPViewBinder(AdPopcornSSPViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    public void setNativeAdEventCallbackListener(INativeAdEventCallbackListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        INativeAdEventCallbackListener told = listener;
        if (told != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    told.onNativeAdLoadFailed(new SSPErrorCode(SSPErrorCode.NO_AD, "No ad for " + placementId)));
        }
    }
}
