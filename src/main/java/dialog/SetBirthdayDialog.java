/*
 * A two-button confirmation whose message and buttons are all set in the constructor, so it needs
 * no onCreate override before being shown.
 */
package dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.gallario.dailycafe.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Asks, from the sign-up profile, before it goes back to the email step to change the address;
 * yes runs onConfirm (the profile's entries go along to be filled in again), no just closes.
 */
public final class SetBirthdayDialog extends AlertDialog {
    public SetBirthdayDialog(Context context, Function0<Unit> onConfirm) {
        super(context);
        setMessage(context.getString(R.string.signup_change_email));
        // onConfirm runs from the alert's own button handling, and AlertDialog then dismisses
        // itself, so no explicit close is needed.
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> onConfirm.invoke());
        // An empty listener is enough for the negative button, because the alert's standard
        // handling still closes the dialog.
        setButton(BUTTON_NEGATIVE, context.getString(R.string.login_cancel), (dialog, which) -> { });
    }
}
