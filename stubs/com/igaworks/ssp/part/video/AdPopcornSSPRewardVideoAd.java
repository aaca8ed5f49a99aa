package com.igaworks.ssp.part.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.part.video.listener.IRewardVideoAdEventCallbackListener;

/**
 * Stand-in for the AdPopcorn SSP SDK's reward video ad of a placement. It serves no ad: a load ends
 * in OnRewardVideoAdLoadFailed, so it is never ready, and showing it fails to open.
 */
public class AdPopcornSSPRewardVideoAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String appKey;
    private String placementId;
    private IRewardVideoAdEventCallbackListener listener;

    public AdPopcornSSPRewardVideoAd(Context context) {
    }

    public void setPlacementAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setRewardVideoAdEventCallbackListener(IRewardVideoAdEventCallbackListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        IRewardVideoAdEventCallbackListener told = listener;
        if (told != null) {
            // Always NO_AD, unlike the AdPopcorn SDK, which asks its service for an ad.
            main.post(() -> told.OnRewardVideoAdLoadFailed(new SSPErrorCode(SSPErrorCode.NO_AD, "No ad for " + placementId)));
        }
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
        if (listener != null) {
            listener.OnRewardVideoAdOpenFalied();
        }
    }
}
