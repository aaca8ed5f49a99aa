/*
 * Accessibility command that moves a bottom sheet behavior to a fixed state chosen at
 * construction.
 */
package ui.bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public final class BottomSheetStateClickListener implements AccessibilityViewCommand {
    public final BottomSheetBehavior behavior;
    public final int state;
    public BottomSheetStateClickListener(BottomSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public final boolean perform(View v, CommandArguments arguments) {
        behavior.setState(state);
        // The view and arguments are ignored; returning true reports the command as handled.
        return true;
    }
}
