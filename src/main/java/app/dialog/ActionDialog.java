/*
 * Declares a plain Dialog subclass that adds only a constant; the constructor hands the context to
 * Dialog, and the click handling named below is done outside the class.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog whose button runs an action and then closes it (com.eltetec.offerwall.core.ClickDispatcher
 * kind 6).
 */
public final class ActionDialog extends Dialog {
    /** Read by the dispatcher before the action runs; holds no setting. */
    public static final int DEFAULT_VALUE = 0;

    public ActionDialog(Context context) {
        super(context);
    }
}
