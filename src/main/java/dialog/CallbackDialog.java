/*
 * A one-button alert whose click is taken from AlertDialog's own handling and given to a shared
 * dispatcher once the dialog is built.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.ui.listeners.ClickDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A question whose button runs onConfirm and then closes the dialog, through
 * app.ui.listeners.ClickDispatcher (kind 25). onConfirm must be set before the button is tapped.
 */
public final class CallbackDialog extends AlertDialog {

    /**
     * This is read only when the button is tapped, so it can be assigned after construction, even
     * after show.
     */
    public Function0<Unit> onConfirm;

    public CallbackDialog(Context context) {
        super(context);
        // The null listener only makes the alert create the button. getButton returns the button
        // only after onCreate has run, which is where the real listener is attached.
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (DialogInterface.OnClickListener) null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the button view's own listener replaces AlertDialog's handling, which would
        // otherwise dismiss the dialog by itself, so closing depends entirely on the dispatcher.
        getButton(BUTTON_POSITIVE).setOnClickListener(new ClickDispatcher(this, 25));
    }
}
