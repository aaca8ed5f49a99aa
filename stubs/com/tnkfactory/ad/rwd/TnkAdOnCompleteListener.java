package com.tnkfactory.ad.rwd;

/** Stand-in for the TNK ad SDK's listener told when an ad web view closes. */
public interface TnkAdOnCompleteListener {
    void onComplete();
}
