/*
 * UI-thread runnable that the countdown task posts on every tick to redraw the host fragment's
 * remaining-time text.
 */
package app.findpassword;

public final class RefreshCountdownRunnable implements Runnable {
    public final FindPasswordFragment host;

    public RefreshCountdownRunnable(FindPasswordFragment host) {
        this.host = host;
    }

    @Override
    public final void run() {
        this.host.updateCountdownText();
    }
}
