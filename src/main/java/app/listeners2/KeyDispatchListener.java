/*
 * Key listener that hands each key event to one of two static handlers chosen by kind. Kind 0
 * treats target as a TnkCpsSearchDialog and calls TnkCpsSearchDialog.a; any other value treats it
 * as an AdWebView and calls AdWebView.a. The handler's boolean is returned unchanged as whether
 * the event was consumed.
 */
package app.listeners2;

import android.view.View;

import com.tnkfactory.ad.basic.TnkCpsSearchDialog;
import com.tnkfactory.ad.rwd.AdWebView;

public final class KeyDispatchListener implements View.OnKeyListener {

    public final Object target;
    public final int kind;

    public KeyDispatchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onKey(
            android.view.View view,
            int keyCode,
            android.view.KeyEvent keyEvent
    ) {
        switch (kind) {
            case 0:
                TnkCpsSearchDialog tnkCpsSearchDialog = (TnkCpsSearchDialog) target;
                return TnkCpsSearchDialog.a(tnkCpsSearchDialog, view, keyCode, keyEvent);
            default:
                final AdWebView adWebView = (AdWebView) target;
                return AdWebView.a(adWebView, view, keyCode, keyEvent);
        }

    }
}
