package app.listeners;

import android.content.DialogInterface;

import com.tnkfactory.ad.AdListViewImpl;
import com.tnkfactory.ad.TnkAdHideUtil;

/**
 * Dialog button listener with three shared instances: action 0 forwards to an AdListViewImpl
 * handler, 1 forwards to a TnkAdHideUtil handler, and any other value just cancels the dialog.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    /**
     * These constants can be reused across dialogs because the only state is the final action
     * code.
     */
    public static final DialogButtonListener CONFIRM = new DialogButtonListener(0);
    public static final DialogButtonListener HIDE = new DialogButtonListener(1);
    public static final DialogButtonListener CANCEL = new DialogButtonListener(2);
    public final int action;

    public DialogButtonListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        switch (action) {
            case 0:
                AdListViewImpl.a(dialogInterface, n);
                return;
            case 1:
                TnkAdHideUtil.a(dialogInterface, n);
                return;
            default:
                dialogInterface.cancel();
                return;
        }
    }
}
