/*
 * Dialog key listener that passes each key event, together with the stored WebView, to one of two
 * static handlers. Kind 0 uses AdDetailWebView.WebChromeClientClass.a, and any other value uses
 * CpsDetailWebDialog.WebChromeClientClass.a. The handler's boolean is returned as whether the key
 * was consumed.
 */
package app.listeners2;

import android.content.DialogInterface;
import android.webkit.WebView;

import com.tnkfactory.ad.basic.AdDetailWebView;
import com.tnkfactory.ad.basic.CpsDetailWebDialog;

public final class WebKeyListener implements DialogInterface.OnKeyListener {

    public final WebView webView;
    public final int kind;

    public WebKeyListener(WebView webView, int kind) {
        this.kind = kind;
        this.webView = webView;
    }

    @Override
    public final boolean onKey(
            android.content.DialogInterface dialogInterface,
            int keyCode,
            android.view.KeyEvent keyEvent
    ) {
        switch (kind) {
            case 0:
                return AdDetailWebView.WebChromeClientClass.a(webView, dialogInterface, keyCode, keyEvent);
            default:
                return CpsDetailWebDialog.WebChromeClientClass.a(webView, dialogInterface, keyCode, keyEvent);
        }
    }
}
