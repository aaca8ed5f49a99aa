/*
 * A timer callback that, on each tick, hops from the timer's background thread to the activity's
 * UI thread and asks the native ad view in the activity's included layout to load a fresh ad.
 */
package app.benefit;

import androidx.lifecycle.Lifecycle;

import app.databinding.MainFragmentBinding;

import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAd;
import com.gallario.dailycafe.benefit.ui.BenefitMain2Activity;

import java.util.TimerTask;

import kotlin.jvm.internal.Intrinsics;

public final class BenefitMainPollTask extends TimerTask {
    public final BenefitMain2Activity activity;

    public BenefitMainPollTask(BenefitMain2Activity benefitMain2Activity) {
        this.activity = benefitMain2Activity;
    }

    @Override
    public final void run() {
        // TimerTask.run executes on the Timer's own thread, so all view work is posted to the UI
        // thread here.
        this.activity.runOnUiThread(new Runnable() {
            // Reloads the native ad only while the screen is in the foreground
            @Override
            public final void run() {
                if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    MainFragmentBinding mainFragmentBinding = activity.binding;
                    // An uninitialized binding while resumed throws rather than skipping the
                    // reload; the root view must be an AdPopcornSSPNativeAd or the cast fails.
                    if (mainFragmentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((AdPopcornSSPNativeAd) mainFragmentBinding.includedLayout.rootView).loadAd();
                }
            }
        });
    }
}
