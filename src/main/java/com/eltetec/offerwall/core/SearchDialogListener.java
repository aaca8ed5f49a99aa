/*
 * Ticket search result: selected indices, possibly -1, or a cancel.
 */
package com.eltetec.offerwall.core;

public interface SearchDialogListener {
    void onConfirm(int periodIndex, int conditionIndex);

    void onCancel();
}
