/*
 * Lets a caller close a dialog or reach the Android Dialog behind it.
 */
package com.eltetec.offerwall.core;

import android.app.Dialog;

public interface DialogHandle {
    void close();
    Dialog getDialog();
}
