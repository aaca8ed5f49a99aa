/*
 * Posted to the UI thread by CountdownTask on each tick. It redraws the find-ID countdown text
 * from the fragment's current countdownMillis.
 */
package app.findpassword;

public final class CountdownFinishRunnable implements Runnable {

    public final FindIdFragment owner;

    public CountdownFinishRunnable(FindIdFragment findIdFragment) {
        this.owner = findIdFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FindIdFragment findIdFragment = this.owner;
        int defaultValue = FindIdFragment.DEFAULT_VALUE;
        findIdFragment.updateCountdownText();
    }
}
