/*
 * Timer tick for the find-ID resend countdown. It recomputes the remaining time from lastSendTime
 * and posts a text update to the UI thread. At zero it also posts the timeout action and shuts the
 * timer down.
 */
package app.findpassword;

import java.util.Timer;
import java.util.TimerTask;

public final class CountdownTask extends TimerTask {

    public final FindIdFragment owner;

    public CountdownTask(FindIdFragment findIdFragment) {
        this.owner = findIdFragment;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        long currentTimeMillis = System.currentTimeMillis();
        FindIdFragment findIdFragment = this.owner;
        // two minutes
        long timeoutMillis = 120000;
        // Example: sent at 10,000 ms and now 70,000 ms leaves 60,000 ms. Any time past 130,000 ms
        // clamps to 0.
        findIdFragment.countdownMillis = Math.max((findIdFragment.lastSendTime + timeoutMillis) - currentTimeMillis, 0L);
        this.owner.requireActivity().runOnUiThread(new CountdownFinishRunnable(this.owner));
        if (this.owner.countdownMillis == 0) {
            this.owner.requireActivity().runOnUiThread(new ResendTimeoutTask(this.owner));
            cancel();
            Timer timer = this.owner.countdownTimer;
            if (timer != null) {
                timer.cancel();
            }
            this.owner.countdownTimer = null;
        }
    }
}
