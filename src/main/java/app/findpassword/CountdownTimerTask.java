/*
 * Timer-thread task that recomputes the host fragment's remaining code time from its send
 * timestamp each run and posts a countdown redraw to the UI thread. At zero it also posts the
 * expiry dialog, cancels itself and the host's Timer, and clears host.timer.
 */
package app.findpassword;

import java.util.Timer;
import java.util.TimerTask;

/* Counts down the 2-minute code window and stops itself when it runs out. */
public final class CountdownTimerTask extends TimerTask {
    public final FindPasswordFragment host;

    public CountdownTimerTask(FindPasswordFragment host) {
        super();
        this.host = host;
    }

    @Override
    public final void run() {
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - this.host.sentTimeMillis;
        // Example: sent 30,000 ms ago gives 90,000 left; past 120,000 ms the result goes negative
        // and is clamped to zero below.
        long remaining = 120000L - diff;
        if (remaining <= 0L) {
            remaining = 0L;
        }
        this.host.remainingMillis = remaining;
        this.host.requireActivity().runOnUiThread(new RefreshCountdownRunnable(this.host));
        if (this.host.remainingMillis == 0L) {
            this.host.requireActivity().runOnUiThread(new ExpiredToastRunnable(this.host));
            cancel();
            Timer timer = this.host.timer;
            if (timer != null) {
                timer.cancel();
            }
            this.host.timer = null;
        }
    }
}
