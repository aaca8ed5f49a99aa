/*
 * Keeps the shopping screen's banner counter and auto-scroll timer in step with its pager. A
 * selected page is stored in the activity's bannerPosition and shown as "n/size". Scroll state
 * idle creates the activity's bannerTimer when none exists, and dragging cancels and clears it.
 */
package app.benefit;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.databinding.MainBinding;

import com.gallario.dailycafe.benefit.ui.ShoppingActivity;
import com.gallario.dailycafe.model.BenefitBanner;

import java.util.ArrayList;
import java.util.Timer;

import kotlin.jvm.internal.Intrinsics;

public final class ShoppingBannerPageListener extends ViewPager2.OnPageChangeCallback {
    public final ShoppingActivity activity;
    public final ArrayList<BenefitBanner> banners;

    public ShoppingBannerPageListener(ShoppingActivity shoppingActivity, ArrayList<BenefitBanner> arrayList) {
        this.activity = shoppingActivity;
        this.banners = arrayList;
    }

    @Override
    public final void onPageSelected(int i) {
        ShoppingActivity shoppingActivity = activity;
        shoppingActivity.bannerPosition = i;
        MainBinding binding = shoppingActivity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = binding.textView;
        int size = banners.size();
        int i2 = shoppingActivity.bannerPosition;
        StringBuilder sb = new StringBuilder();
        // The raw position is folded by the banner count. For example, position 7 with 3 banners
        // shows "2/3". An empty list would divide by zero, so this listener needs at least one
        // banner.
        sb.append((i2 % size) + 1);
        sb.append("/");
        sb.append(size);
        textView.setText(sb.toString());
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        // 0 is ViewPager2.SCROLL_STATE_IDLE. The new timer fires first after 5000 ms and then
        // every 5000 ms, and it is not created when bannerTimer is already set.
        if (state == 0) {
            ShoppingActivity activity = this.activity;
            if (activity.bannerTimer != null) {
                return;
            }
            Timer newTimer = new Timer();
            newTimer.schedule(new ShoppingBannerScrollTask(activity), 5000L, 5000L);
            activity.bannerTimer = newTimer;
        } else if (state == 1) {
            Timer timer = activity.bannerTimer;
            if (timer == null) {
                return;
            }
            timer.cancel();
            Timer timer2 = activity.bannerTimer;
            if (timer2 != null) {
                timer2.purge();
            }
            activity.bannerTimer = null;
        }
    }
}
