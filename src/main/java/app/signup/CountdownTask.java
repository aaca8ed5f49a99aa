/*
 * Counts down a three-minute code-entry window for EmailAuthFragment on a java.util.Timer thread
 * and stores the time left in the fragment's remainingMillis. Each tick posts UpdateTimerRunnable
 * to the UI thread. When the time reaches zero it posts ExpiredDialogRunnable, then stops both
 * this task and the fragment's countdownTimer and clears that field.
 */
package app.signup;

import java.util.Timer;
import java.util.TimerTask;

public final class CountdownTask extends TimerTask {
    public final EmailAuthFragment owner;

    @Override // java.lang.Runnable
    public final void run() {
        long currentTimeMillis = System.currentTimeMillis();
        EmailAuthFragment emailAuthFragment = this.owner;
        // Time left of the three-minute window that began at startTimeMillis
        long remaining = 180000L - (currentTimeMillis - emailAuthFragment.startTimeMillis);
        emailAuthFragment.remainingMillis = remaining;
        // Clamps overshoot so the UI update and the expiry check below read zero. For example,
        // 185000 ms elapsed gives -5000, which is stored as 0.
        if (remaining <= 0) {
            emailAuthFragment.remainingMillis = 0L;
        }
        emailAuthFragment.requireActivity().runOnUiThread(new UpdateTimerRunnable(this.owner));
        EmailAuthFragment emailAuthFragment2 = this.owner;
        if (emailAuthFragment2.remainingMillis == 0) {
            emailAuthFragment2.requireActivity().runOnUiThread(new ExpiredDialogRunnable(this.owner));
            cancel();
            Timer timer = this.owner.countdownTimer;
            if (timer != null) {
                timer.cancel();
            }
            this.owner.countdownTimer = null;
        }
    }

    public CountdownTask(EmailAuthFragment emailAuthFragment) {
        this.owner = emailAuthFragment;
    }
}
