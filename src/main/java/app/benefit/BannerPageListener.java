/*
 * Keeps the benefit main screen's banner pager in step with the activity. Each page selection
 * stores the raw position in the activity's pageIndex and rewrites the "n/size" counter.
 * Scroll-state changes stop the auto-advance timer in pointTimer while the user drags and create a
 * new one once the pager settles. BenefitInfoCallback registers this listener only for a non-empty
 * banner list and starts the first timer itself.
 */
package app.benefit;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.databinding.MainFragmentBinding;

import com.gallario.dailycafe.benefit.ui.BenefitMain2Activity;
import com.gallario.dailycafe.model.BenefitBanner;

import java.util.ArrayList;
import java.util.Timer;

import kotlin.jvm.internal.Intrinsics;

public final class BannerPageListener extends ViewPager2.OnPageChangeCallback {
    public final BenefitMain2Activity activity;
    public final ArrayList<BenefitBanner> banners;

    public BannerPageListener(BenefitMain2Activity activity, ArrayList<BenefitBanner> banners) {
        this.activity = activity;
        this.banners = banners;
    }

    @Override
    public final void onPageSelected(int position) {
        activity.pageIndex = position;
        MainFragmentBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView countText = binding.confirmButton;
        int size = banners.size();
        // The pager position can be far larger than the list, so it is folded with modulo. For
        // example, position 1073741821 with 3 banners gives 1, shown as "2/3".
        int i = activity.pageIndex % size;
        StringBuilder sb = new StringBuilder();
        sb.append(i + 1);
        sb.append("/");
        sb.append(size);
        countText.setText(sb.toString());
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        // On idle, a timer is created only when none exists, so repeated idle events do not stack
        // timers.
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            if (activity.pointTimer != null) {
                return;
            }
            Timer timer = BenefitMain2Activity.createRefreshTimer(activity);
            activity.pointTimer = timer;
        } else if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
            Timer timer = activity.pointTimer;
            if (timer == null) {
                return;
            }
            if (timer != null) {
                timer.cancel();
            }
            Timer purgeTimer = activity.pointTimer;
            if (purgeTimer != null) {
                purgeTimer.purge();
            }
            activity.pointTimer = null;
        }
    }
}
