package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;

public final class FocusTouchListener implements View.OnTouchListener {
    /**
     * Holds no state, so one shared instance serves every view.
     */
    public static final FocusTouchListener INSTANCE = new FocusTouchListener();

    // Gives the touched view focus without consuming the touch event
    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        if (!v.hasFocus()) {
            v.requestFocus();
        }
        // Returning false lets the view's normal touch handling still run.
        return false;
    }
}
