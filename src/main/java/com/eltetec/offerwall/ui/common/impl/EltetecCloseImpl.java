/*
 * A single callback with no arguments; OfferwallBaseView.close calls it whenever one has been set.
 */
package com.eltetec.offerwall.ui.common.impl;

/** Told when an embedded offerwall view closes itself, or cannot be shown at all. */
public interface EltetecCloseImpl {
    void onClose();
}
