/*
 * Click listener holding one dialog and dismissing it on every click, whatever view was clicked.
 */
package app.benefit;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog it was made for (the point usage popup's close button). kind is the merged
 * listener's case; every case known here closes the dialog.
 */
public final class DialogCloseListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogCloseListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // dismiss() on a dialog that is already closed does nothing, so repeated taps change
        // nothing.
        dialog.dismiss();
    }
}
