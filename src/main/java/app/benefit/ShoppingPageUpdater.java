/*
 * Runs on the UI thread for ShoppingAutoScrollTask and moves the second shopping screen's banner
 * pager one page forward with smooth scrolling. It moves the pager only while the activity is
 * resumed. The started and resumed states are logged on every call.
 */
package app.benefit;

import android.util.Log;

import androidx.lifecycle.Lifecycle;

import app.databinding.ActivityShopping2Binding;

import com.gallario.dailycafe.benefit.ui.Shopping2Activity;

import kotlin.jvm.internal.Intrinsics;

public final class ShoppingPageUpdater implements Runnable {
    public final Shopping2Activity activity;

    public ShoppingPageUpdater(Shopping2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        boolean started = activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        boolean resumed = activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        Log.e("TEST", "started: " + started + ", resumed: " + resumed);
        if (resumed) {
            Shopping2Activity shopping2Activity = activity;
            ActivityShopping2Binding binding = shopping2Activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // bannerPosition is raised before setCurrentItem, for example from 12 to 13, so the
            // stored value already names the target page. It is not folded by the list size here.
            int i = shopping2Activity.bannerPosition + 1;
            shopping2Activity.bannerPosition = i;
            binding.adminBannerPager.setCurrentItem(i, true);
        }
    }
}
