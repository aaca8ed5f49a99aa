/*
 * A close callback that dispatches on kind: with kind 7 it finishes the Activity held in target.
 * Any other kind throws IllegalStateException when onClose runs, not at construction.
 */
package callbacks;

import android.app.Activity;

import com.eltetec.offerwall.ui.common.impl.EltetecCloseImpl;

/**
 * Close callbacks of the offerwall's content views that the compiler merged into one class; kind
 * picks the lambda: 7 closes the screen that holds the view.
 */
public final class ContentViewCallback implements EltetecCloseImpl {
    public final Object target;
    public final int kind;

    public ContentViewCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClose() {
        // For kind 7, target must be an Activity, or the cast throws ClassCastException.
        if (kind == 7) {
            ((Activity) target).finish();
            return;
        }
        throw new IllegalStateException("No callback branch for kind " + kind);
    }
}
