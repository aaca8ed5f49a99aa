package j7;

import android.view.View;

import com.eltetec.offerwall.core.TmonetPointView;

/**
 * Click lambdas that the compiler merged into one listener; kind picks the lambda. Only the
 * branches of the callers in this tree are here.
 */
public final class ClickListenerWrapper implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickListenerWrapper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 5:
                // The Tmonet point view's history button opens its history tab.
                TmonetPointView.onHistoryClick((TmonetPointView) target, view);
                return;
            default:
                throw new IllegalStateException("No click branch for kind " + kind);
        }
    }
}
