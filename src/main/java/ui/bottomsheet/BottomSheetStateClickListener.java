package ui.bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import n0.f_2;

public final class BottomSheetStateClickListener implements f_2 {
    public final BottomSheetBehavior behavior;
    public final int state;
    public BottomSheetStateClickListener(BottomSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    /**
     * Always returns true after passing the state fixed at construction to the behavior.
     */
    @Override
    public final boolean a(View v) {
        behavior.K(state);
        return true;
    }
}
