/*
 * Timer callback that, on each tick, posts a PagerUpdateTask for the same activity onto the UI
 * thread, since view changes cannot run on the timer's thread.
 */
package app.benefit;

import com.gallario.dailycafe.benefit.ui.BenefitMain2Activity;

import java.util.TimerTask;

public final class BenefitMainRefreshTask extends TimerTask {
    public final BenefitMain2Activity activity;

    public BenefitMainRefreshTask(BenefitMain2Activity benefitMain2Activity) {
        this.activity = benefitMain2Activity;
    }

    @Override
    public final void run() {
        BenefitMain2Activity benefitMain2Activity = this.activity;
        benefitMain2Activity.runOnUiThread(new PagerUpdateTask(benefitMain2Activity));
    }
}
