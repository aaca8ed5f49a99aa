package com.google.android.gms.ads.initialization;

/** Stand-in for Google Mobile Ads' InitializationStatus: the state of the ad SDK after its setup. */
public interface InitializationStatus {
}
