/*
 * Implementers get one callback per button: cancel, confirm, and the terms link.
 */
package com.eltetec.offerwall.core;

/** The buttons of the ticket authentication dialog. */
public interface AuthDialogListener {
    void onCancel();

    void onConfirm();

    void onTermClick();
}
