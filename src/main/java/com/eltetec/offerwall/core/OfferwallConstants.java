package com.eltetec.offerwall.core;

/** Names shared by the offerwall screens. */
public class OfferwallConstants {
    /** Log tag of the SDK. */
    public static final String TAG = "EltetecOfferwall";
}
