package app.login;

import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs a stored Kotlin function on every Snackbar dismissal, whatever the dismiss event is; the
 * Snackbar and event code are not used.
 */
public final class SnackbarDismissCallback extends Snackbar.Callback {
    public final Function0<Unit> onDismiss;

    public SnackbarDismissCallback(Function0<Unit> function0) {
        this.onDismiss = function0;
    }

    @Override
    public final void onDismissed(Snackbar obj, int event) {
        this.onDismiss.invoke();
    }
}
