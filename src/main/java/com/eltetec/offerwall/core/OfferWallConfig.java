/*
 * Fixed build constants: debug off, the package name, a release build type and a fifteen-minute
 * cache duration.
 */
package com.eltetec.offerwall.core;

public final class OfferWallConfig {

    public static final boolean DEBUG_ENABLED = false;
    public static final String PACKAGE_NAME = "com.eltetec.offerwall";
    public static final String BUILD_TYPE = "release";
    public static final long CACHE_DURATION_MINUTES = 15L;
}
