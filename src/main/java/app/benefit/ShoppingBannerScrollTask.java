/*
 * Timer task that, on each tick, moves ShoppingActivity's banner pager one page past the
 * activity's stored bannerPosition, with a smooth scroll.
 */
package app.benefit;

import androidx.lifecycle.Lifecycle;

import com.gallario.dailycafe.benefit.ui.ShoppingActivity;

import java.util.TimerTask;

/**
 * The shopping screen's banner auto-advance. It runs on the timer thread, so the page change is
 * posted to the UI thread; ticks while the screen is not in front move nothing.
 */
public final class ShoppingBannerScrollTask extends TimerTask {
    public final ShoppingActivity activity;

    public ShoppingBannerScrollTask(ShoppingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(() -> {
            // The state is checked on the UI thread when the post runs, not on the timer thread,
            // so a screen paused between the tick and the post is still skipped.
            if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                activity.bannerPosition++;
                activity.binding.viewPager.setCurrentItem(activity.bannerPosition, true);
            }
        });
    }
}
