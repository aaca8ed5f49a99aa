/*
 * A timer task that refreshes the second shopping screen's native ad. It posts a NativeAdLoader to
 * the UI thread instead of touching views from the Timer's own thread.
 */
package app.benefit;

import com.gallario.dailycafe.benefit.ui.Shopping2Activity;

import java.util.TimerTask;

public final class ShoppingRefreshTask extends TimerTask {
    public final Shopping2Activity activity;

    public ShoppingRefreshTask(Shopping2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Shopping2Activity shopping2Activity = activity;
        shopping2Activity.runOnUiThread(new NativeAdLoader(shopping2Activity));
    }
}
