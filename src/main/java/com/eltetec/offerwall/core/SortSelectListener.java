/*
 * Receives the row index picked in a dialog built by FilterDialogs.
 */
package com.eltetec.offerwall.core;

public interface SortSelectListener {
    void onSelected(int idx);
}
