/*
 * Holds the title, message, dividers and two buttons of dialog_confirm as final fields. The
 * constructor is public and does no lookup or null check, so the builder must pass views that are
 * already found.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of dialog_confirm; ConfirmDialog looks its views up and builds it. */
public final class DialogConfirmBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button negativeButton;
    public final Button positiveButton;
    public final View buttonDivider;
    public final View messageDivider;
    public final View titleDivider;
    public final TextView messageText;
    public final TextView titleText;

    /**
     * The two Buttons come first and then three Views and two TextViews; arguments of one type can
     * be swapped without a compile error.
     */
    public DialogConfirmBinding(ConstraintLayout rootView, Button negativeButton, Button positiveButton,
            View buttonDivider, View messageDivider, View titleDivider, TextView messageText, TextView titleText) {
        this.rootView = rootView;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.buttonDivider = buttonDivider;
        this.messageDivider = messageDivider;
        this.titleDivider = titleDivider;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    @Override
    public final ConstraintLayout getRoot() {
        return this.rootView;
    }
}
