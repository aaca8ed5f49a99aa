/*
 * Declares two no-argument callbacks, one for start and one for stop.
 */
package com.eltetec.offerwall.core;

public interface OfferCallback {
    void onStart();
    void onStop();
}
