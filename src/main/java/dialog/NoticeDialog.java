/*
 * A one-button alert whose click handling is handed to a shared dispatcher after the dialog is
 * created.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.ui.listeners.ClickDispatcher;

/**
 * A notice with one button that closes it. The button goes through
 * app.ui.listeners.ClickDispatcher (kind 24), which dismisses the dialog.
 */
public final class NoticeDialog extends AlertDialog {

    public NoticeDialog(Context context) {
        super(context);
        // The null listener only makes the alert create the button. The real listener can only go
        // on once onCreate has built the button views.
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (DialogInterface.OnClickListener) null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the button view's own listener bypasses AlertDialog's automatic dismiss, so the
        // dispatcher alone decides that the dialog closes.
        getButton(BUTTON_POSITIVE).setOnClickListener(new ClickDispatcher(this, 24));
    }
}
