/*
 * Runnable posted to the UI thread that steps the activity's pager to the next page with a smooth
 * scroll, keeping the activity's pageIndex in step.
 */
package app.benefit;

import androidx.lifecycle.Lifecycle;

import app.databinding.MainFragmentBinding;

import com.gallario.dailycafe.benefit.ui.BenefitMain2Activity;

import kotlin.jvm.internal.Intrinsics;

public final class PagerUpdateTask implements Runnable {
    public final BenefitMain2Activity activity;

    public PagerUpdateTask(BenefitMain2Activity benefitMain2Activity) {
        this.activity = benefitMain2Activity;
    }

    // Advances the pager by one page while the screen is resumed
    @Override
    public final void run() {
        if (this.activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            MainFragmentBinding mainFragmentBinding = this.activity.binding;
            if (mainFragmentBinding != null) {
                BenefitMain2Activity benefitMain2Activity = this.activity;
                // Incrementing before the call keeps pageIndex equal to the shown page, so 4
                // becomes 5 and the pager scrolls to page 5; when not resumed the index stays
                // unchanged.
                int i = benefitMain2Activity.pageIndex + 1;
                benefitMain2Activity.pageIndex = i;
                mainFragmentBinding.pager.setCurrentItem(i, true);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
