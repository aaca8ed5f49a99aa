/*
 * Dialog button listener shared by several dialogs, where the action code chooses how the stored
 * target is cast and handled. Codes 0 and 1 forward the click to ad-library handlers, with the
 * target taken as an AdListViewImpl or a JsResult. Code 2 finishes a SplashActivity2, and any
 * other value finishes a MainActivity.
 */
package app.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.JsResult;

import com.tnkfactory.ad.AdListViewImpl;
import com.tnkfactory.ad.rwd.AdWebView$init$2;
import com.gallario.dailycafe.intro.view.SplashActivity2;
import com.gallario.dailycafe.main.ui.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        // action selects which dialog handler this listener stands for
        switch (action) {
            case 0:
                // A target whose type does not match its action code fails here with
                // ClassCastException at click time, not at construction.
                AdListViewImpl.a((AdListViewImpl) this.target, dialogInterface, n);
                return;
            case 1:
                AdWebView$init$2.a((JsResult) this.target, dialogInterface, n);
                return;
            case 2: {
                Activity this$0 = (SplashActivity2) this.target;
                int companionId = SplashActivity2.companionId;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.finish();
                return;
            }
            default: {
                Activity this$0 = (MainActivity) this.target;
                MainActivity mainActivity = MainActivity.instance;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.finish();
                return;
            }
        }
    }

    public DialogActionListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }
}
