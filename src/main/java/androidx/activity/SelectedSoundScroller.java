/*
 * Scrolls the sound picker's list so the saved sound's row is visible, reading the dialog's
 * selected index when it runs rather than when it was created.
 */
package androidx.activity;

import dialog.SoundPickerDialog;

/**
 * Runnable of the app that the compiler placed in a library package; kind 13,
 * posted by the sound picker's rows once they are bound, brings the checked sound into view.
 */
public final class SelectedSoundScroller implements Runnable {
    public final SoundPickerDialog dialog;
    public final int kind;

    public SelectedSoundScroller(SoundPickerDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // -1: no row matches the saved sound, so there is nothing to show.
        if (dialog.selectedIndex > -1) {
            // A jump with no animation, so the list opens already at the checked row.
            dialog.layoutManager.scrollToPosition(dialog.selectedIndex);
        }
    }
}
