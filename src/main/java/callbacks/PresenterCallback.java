/*
 * A settings-loaded callback that dispatches on kind: kind 7 passes target, cast to
 * EltetecBaseActivity, to the static EltetecBaseActivity.refresh. Any other kind throws
 * IllegalStateException, but only when onSettingsLoaded actually runs.
 */
package callbacks;

import com.eltetec.offerwall.ui.base.EltetecBaseActivity;
import com.eltetec.offerwall.ui.base.OfferwallBaseView;

/**
 * Settings-loaded callbacks of the offerwall screens that the compiler merged into one class; kind
 * picks the lambda: 7 refreshes the offerwall screen's header once the settings have loaded.
 */
public final class PresenterCallback implements OfferwallBaseView.Callback {
    public final Object target;
    public final int kind;

    public PresenterCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onSettingsLoaded() {
        if (kind == 7) {
            // A target of any other type fails here with ClassCastException.
            EltetecBaseActivity.refresh((EltetecBaseActivity) target);
            return;
        }
        throw new IllegalStateException("No callback branch for kind " + kind);
    }
}
