package com.igaworks.adpopcorn.interfaces;

/**
 * Stand-in for the AdPopcorn reward SDK's listener of the earnable reward total (the SDK is not on
 * any registry reached here). Only the member the app implements.
 */
public interface IAPRewardInfoCallbackListener {
    /** queryResult: whether the query ran; totalCount: campaigns; totalReward: the points, as text. */
    void OnEarnableTotalRewardInfo(boolean queryResult, int totalCount, String totalReward);
}
