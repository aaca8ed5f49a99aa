/*
 * Scroll observer shared by two screens, picked by the action code given with the owner. Code 0
 * treats the owner as BenefitMainActivity and enables pull-to-refresh only at the top of its
 * scroll view. Any other code treats the owner as WebViewActivity and shows an overlay once its
 * scroll view has moved down.
 */
package app.benefit;

import android.view.ViewTreeObserver;

import com.gallario.dailycafe.benefit.ui.BenefitMainActivity;
import com.gallario.dailycafe.benefit.ui.WebViewActivity;

import app.tabs3.ScreenLockActivity;
import app.databinding.OfferwallBaseBinding;
import databinding.WebViewBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollEnabledListener implements ViewTreeObserver.OnScrollChangedListener {
    public final int action;
    public final ScreenLockActivity owner;

    /**
     * The owner must match the action code: 0 needs a BenefitMainActivity and any other code a
     * WebViewActivity, or onScrollChanged fails its cast.
     */
    public ScrollEnabledListener(ScreenLockActivity baseActivity, int i) {
        this.action = i;
        this.owner = baseActivity;
    }

    @Override
    public final void onScrollChanged() {
        int i = this.action;
        boolean z = true;
        if (i == 0) {
            BenefitMainActivity benefitMainActivity = (BenefitMainActivity) this.owner;
            BenefitMainActivity.Companion companion = BenefitMainActivity.Companion;
            Intrinsics.checkNotNullParameter(benefitMainActivity, "this$0");
            OfferwallBaseBinding offerwallBaseBinding = benefitMainActivity.binding;
            if (offerwallBaseBinding != null) {
                // Refresh stays enabled only at scrollY 0; at 1 or more, the swipe gesture is left
                // to the scroll view.
                if (offerwallBaseBinding.scrollView.getScrollY() != 0) {
                    z = false;
                }
                offerwallBaseBinding.swipeRefreshLayout.setEnabled(z);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            WebViewActivity webViewActivity = (WebViewActivity) this.owner;
            WebViewActivity.Companion companion2 = WebViewActivity.Companion;
            Intrinsics.checkNotNullParameter(webViewActivity, "this$0");
            WebViewBinding webViewBinding = webViewActivity.binding;
            if (webViewBinding != null) {
                // Here z ends true only when scrollY is above 0; for example, 0 or a negative
                // overscroll keeps the overlay hidden.
                if (webViewBinding.scrollView.getScrollY() <= 0) {
                    z = false;
                }
                // The overlay is VISIBLE (0) for scrollY above 0 and GONE (8) at the top. A
                // missing binding throws instead.
                webViewBinding.overlay.setVisibility(z ? 0 : 8);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
