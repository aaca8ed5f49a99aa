/*
 * Receives the app key from a lookup, or null when it fails.
 */
package com.eltetec.offerwall.core;

public interface AppKeyCallback {
    void onAppKey(String appKey);
}
