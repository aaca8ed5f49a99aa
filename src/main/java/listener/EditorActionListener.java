/*
 * Each instance binds one target to one kind. onClick casts the target to the class of its kind,
 * so a mismatched pair fails with ClassCastException only when the view is clicked.
 */
package listener;

import android.view.View;

import com.eltetec.offerwall.ui.base.EltetecBaseDetailActivity;
import dialog.SoundPickerDialog;

/**
 * Click lambdas of the app that the compiler merged into one listener; kind picks the lambda.
 * Kind 5 is an offer detail's contact button; kind 20 the sound picker's close button: it closes
 * the dialog and keeps the saved sound.
 */
public final class EditorActionListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public EditorActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Only kinds 5 and 20 are handled. For example, new EditorActionListener(dialog, 20)
        // closes that dialog, while any other kind throws on the first click.
        switch (kind) {
            case 5:
                // An offer detail's contact button.
                EltetecBaseDetailActivity.dispatchContactClick((EltetecBaseDetailActivity) target, view);
                return;
            case 20:
                ((SoundPickerDialog) target).dismiss();
                return;
            default:
                // A kind without its branch here is a caller this class was not yet joined to.
                throw new IllegalStateException("No click branch for kind " + kind);
        }
    }
}
