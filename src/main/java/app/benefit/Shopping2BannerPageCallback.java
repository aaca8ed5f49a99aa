/*
 * Page listener for Shopping2Activity's banner pager: it writes the current position back to the
 * activity, where the auto-advance continues from it, and starts or stops the activity's shared
 * timer by scroll state.
 */
package app.benefit;

import androidx.viewpager2.widget.ViewPager2;

import com.gallario.dailycafe.benefit.ui.Shopping2Activity;
import com.gallario.dailycafe.model.BenefitBanner;

import java.util.ArrayList;
import java.util.Timer;

/**
 * Same counter and timer handling as ShoppingBannerPageListener, for Shopping2Activity: the
 * "n/size" counter follows the page, and dragging stops the auto-advance until the pager settles.
 */
public final class Shopping2BannerPageCallback extends ViewPager2.OnPageChangeCallback {
    public final Shopping2Activity activity;
    public final ArrayList<BenefitBanner> banners;

    public Shopping2BannerPageCallback(Shopping2Activity activity, ArrayList<BenefitBanner> banners) {
        this.activity = activity;
        this.banners = banners;
    }

    @Override
    public final void onPageSelected(int position) {
        activity.bannerPosition = position;
        int size = banners.size();
        // The modulo maps positions past the end back onto the list: with 3 banners, position 4
        // shows "2/3".
        activity.binding.bannerCountText.setText((position % size + 1) + "/" + size);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            // The null check keeps one timer at a time: idle states that follow without a drag
            // leave the running timer alone.
            if (activity.bannerTimer == null) {
                Timer timer = new Timer();
                // The first advance comes after 5 s, then one every 5 s.
                timer.schedule(new ShoppingAutoScrollTask(activity), 5000L, 5000L);
                activity.bannerTimer = timer;
            }
        } else if (state == ViewPager2.SCROLL_STATE_DRAGGING && activity.bannerTimer != null) {
            activity.bannerTimer.cancel();
            // purge drops the cancelled tasks from the timer's queue.
            activity.bannerTimer.purge();
            // A cancelled Timer cannot be reused; the next idle state makes a new one.
            activity.bannerTimer = null;
        }
    }
}
