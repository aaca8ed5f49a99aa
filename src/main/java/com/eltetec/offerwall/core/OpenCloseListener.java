/*
 * Callback pair fired when a component opens and when it closes.
 */
package com.eltetec.offerwall.core;

public interface OpenCloseListener {

    void onOpen();

    void onClose();
}
