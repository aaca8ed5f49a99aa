/*
 * Declares two no-argument callbacks, onShow and onHide, for implementers to handle.
 */
package com.eltetec.offerwall.core;

public interface ViewCallback {
    public void onShow();
    public void onHide();
}
