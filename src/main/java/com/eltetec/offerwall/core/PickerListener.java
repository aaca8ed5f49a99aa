/*
 * Implementers get one call per pick: a plain type string, or a LabeledText item for an offer.
 */
package com.eltetec.offerwall.core;

/** Receives the pick of the contact screen's list dialog: a contact type or a joined offer. */
public interface PickerListener {
    void onTypeSelected(String text);

    void onAdSelected(LabeledText item);
}
