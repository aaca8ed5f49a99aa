/*
 * Scroll listener that, for kind 0, forwards scroll changes of an AdDetailNewsDialog to its static
 * a handler. For any other kind it logs the vertical offsets and passes false to a
 * PolicyFragment's onUserInput callback.
 */
package app.listeners2;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tnkfactory.ad.basic.AdDetailNewsDialog;

import app.policy.PolicyFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollChangeListener implements View.OnScrollChangeListener {

    public final Fragment fragment;
    public final int kind;

    public ScrollChangeListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(
            View view,
            int scrollX,
            int scrollY,
            int oldScrollX,
            int oldScrollY
    ) {
        switch (kind) {
            case 0:
                AdDetailNewsDialog.a((AdDetailNewsDialog) fragment, view, scrollX, scrollY, oldScrollX, oldScrollY);
                return;
            default:
                PolicyFragment policyFragment = (PolicyFragment) fragment;
                int defaultTab = PolicyFragment.defaultTab;
                Intrinsics.checkNotNullParameter(policyFragment, "this$0");
                // Logged at error level under tag TEST on every scroll event, with the current
                // offset first, then the previous one.
                Log.e("TEST", "WebView onScrollChange(" + scrollY + ", " + oldScrollY + ")");
                // onUserInput must be set before the first scroll; otherwise an
                // uninitialized-property error naming it is thrown and FALSE is never delivered.
                Function1 booleanCallback = policyFragment.onUserInput;
                if (booleanCallback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onUserInput");
                    throw null;
                }
                booleanCallback.invoke(Boolean.FALSE);
                return;
        }
    }
}
