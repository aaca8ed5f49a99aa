package com.tnkfactory.ad;

/** Stand-in for the TNK ad SDK's listener of a placement view. */
public interface PlacementEventListener {
    void didAdDataLoaded(String placementId, String adType);

    void didMoreLinkClicked();

    void didAdItemClicked(String appId, String appName);

    void didFailedToLoad(String placementId);
}
