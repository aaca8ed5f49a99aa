/*
 * Handles a dialog button click for a pending JavaScript dialog result. Kind 0 hands the result,
 * dialog and button index to AdWebView$init$2's static b. Any other kind confirms the result
 * whatever button was pressed.
 */
package app.layoutlistener;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.tnkfactory.ad.rwd.AdWebView$init$2;
import com.gallario.dailycafe.main.ui.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class JsResultClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final JsResult result;

    public JsResultClickListener(JsResult result, int kind) {
        this.kind = kind;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                AdWebView$init$2.b(this.result, dialog, which);
                return;
            }
            default: {
                JsResult result = this.result;
                // A listener built with a null result throws here on the first click.
                Intrinsics.checkNotNullParameter(result, "$result");
                result.confirm();
                return;
            }
        }
    }
}
