/*
 * Adds the cancel button in the constructor with a null listener. After super.onCreate has built
 * the button's view, its own click listener replaces AlertDialog's, so AlertDialog itself does not
 * dismiss the dialog.
 */
package app.ui.listeners;

import android.content.Context;
import android.os.Bundle;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * A dialog with a cancel button. The button goes through ClickDispatcher (kind 0), which cancels
 * the dialog, so its cancel listener runs as for back.
 */
public final class InputDialog extends AlertDialog {

    public InputDialog(Context context) {
        super(context);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getButton(BUTTON_NEGATIVE).setOnClickListener(new ClickDispatcher(this, 0));
    }
}
