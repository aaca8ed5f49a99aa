package com.igaworks.adpopcorn.nativead;

/** Stand-in for the AdPopcorn reward SDK's listener of the native in-feed view. */
public interface ApNativeRewardEventListener {
    void onNativeAdLoadSuccess();

    void onNativeAdLoadFailed(ApNativeRewardError error);

    void onCampaignClicked();

    void onShortcutClicked();
}
