/*
 * Scroll observer that shows the divider in the AllianceActivity layout only while its list has
 * moved away from the top.
 */
package app.benefit;

import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import com.gallario.dailycafe.benefit.ui.AllianceActivity;

import app.databinding.SearchListBinding;
import kotlin.jvm.internal.Intrinsics;

public final class AllianceScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final AllianceActivity activity;

    public AllianceScrollListener(AllianceActivity allianceActivity) {
        this.activity = allianceActivity;
    }

    @Override
    public final void onScrollChanged() {
        AllianceActivity allianceActivity = this.activity;
        Intrinsics.checkNotNullParameter(allianceActivity, "this$0");
        SearchListBinding searchListBinding = allianceActivity.binding;
        if (searchListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // 0 is View.VISIBLE and 8 is View.GONE. A scrollY of 0 hides the divider, and any positive
        // offset such as 12 px shows it. It throws if binding was never set.
        searchListBinding.divider.setVisibility(((ScrollView) searchListBinding.listView).getScrollY() > 0 ? 0 : 8);
    }
}
