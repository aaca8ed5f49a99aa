/*
 * Runs after a layout pass of PolicyActivity to bring a given tab view into sight. If the tab's
 * right edge lies past the width of the activity's tabScroll view, tabScroll is scrolled to the
 * tab's left edge. It then removes the listener held in the activity's globalLayoutListener field
 * from the root's tree observer. binding and globalLayoutListener must both be set before the
 * pass, or UninitializedPropertyAccessException is thrown.
 */
package app.policy;

import app.databinding.PolicyTabsBinding;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.databinding.ViewDataBinding;

import com.gallario.dailycafe.login.view.policy.PolicyActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PolicyScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final PolicyActivity activity;
    public final View view;

    @Override
    public final void onGlobalLayout() {
        PolicyActivity policyActivity = this.activity;
        final View view = this.view;
        final int DEFAULT_VALUE = PolicyActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(policyActivity, "this$0");
        Intrinsics.checkNotNullParameter(view, "$view");
        PolicyTabsBinding tabsBinding = policyActivity.binding;
        if (tabsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        int width = tabsBinding.tabScroll.getWidth();
        int left = view.getLeft();
        // Example: with a width of 400, a tab spanning 350 to 480 scrolls to x 350. A tab ending
        // at 380 leaves the scroll as it is.
        if (width < view.getRight()) {
            PolicyTabsBinding scrollBinding = policyActivity.binding;
            if (scrollBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            scrollBinding.tabScroll.scrollTo(left, 0);
        }
        ViewDataBinding viewBinding = policyActivity.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ViewTreeObserver viewTreeObserver = viewBinding.getRoot().getViewTreeObserver();
        PolicyScrollListener globalLayoutListener = policyActivity.globalLayoutListener;
        if (globalLayoutListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("globalLayoutListener");
            throw null;
        }
        // Global layout callbacks fire after every layout. Removing the listener stops later
        // passes from scrolling back to this tab.
        viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener);
    }

    public PolicyScrollListener(PolicyActivity policyActivity, View view) {
        this.activity = policyActivity;
        this.view = view;
    }

}
