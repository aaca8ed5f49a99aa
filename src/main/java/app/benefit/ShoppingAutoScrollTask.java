/*
 * A timer task for the second shopping screen's banner auto-scroll. Timer runs it on a background
 * thread, so it only posts a ShoppingPageUpdater to the UI thread.
 */
package app.benefit;

import com.gallario.dailycafe.benefit.ui.Shopping2Activity;

import java.util.TimerTask;

public final class ShoppingAutoScrollTask extends TimerTask {
    public final Shopping2Activity activity;

    public ShoppingAutoScrollTask(Shopping2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Shopping2Activity shopping2Activity = activity;
        shopping2Activity.runOnUiThread(new ShoppingPageUpdater(shopping2Activity));
    }
}
