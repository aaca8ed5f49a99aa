/*
 * CountdownTask posts this on every tick so that EmailAuthFragment.updateTimerText runs on the UI
 * thread.
 */
package app.signup;

public final class UpdateTimerRunnable implements Runnable {
    public final EmailAuthFragment owner;

    public UpdateTimerRunnable(EmailAuthFragment emailAuthFragment) {
        this.owner = emailAuthFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.updateTimerText();
    }
}
