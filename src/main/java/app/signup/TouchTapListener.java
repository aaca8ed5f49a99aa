/*
 * Touch listener for EmailAuthFragment that tells a tap from a drag, using the fragment's
 * touchStartY field as shared state. On a tap it hides the soft keyboard through
 * Utils2.hideKeyboard.
 */
package app.signup;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.contacts.Utils2;

import kotlin.jvm.internal.Intrinsics;

public final class TouchTapListener implements View.OnTouchListener {
    public final EmailAuthFragment owner;

    public TouchTapListener(EmailAuthFragment touchFragment) {
        this.owner = touchFragment;
    }

    // Hides the keyboard on a tap (touch released without moving more than 3px).
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        EmailAuthFragment touchFragment = this.owner;
        int i = EmailAuthFragment.defaultIndex;
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        Log.e("TEST", "action: " + event.getAction() + ", " + event.getY() + ", " + Math.abs(this.owner.touchStartY - event.getY()));
        float abs = Math.abs(this.owner.touchStartY - event.getY());
        int action = event.getAction();
        // Action 0 is ACTION_DOWN: record where the touch began.
        if (action == 0) {
            this.owner.touchStartY = event.getY();
        } else if (action != 1) {
            // Action 2 is ACTION_MOVE: once the finger drifts more than 3px, -1 marks the gesture
            // as a drag. For example, down at y=100 and a move to 104 gives 4 > 3, so touchStartY
            // becomes -1.
            if (action == 2 && abs > 3.0f) {
                this.owner.touchStartY = -1.0f;
            }
        } else {
            // This branch is ACTION_UP. Down at 100 and up at 102 gives 2, a tap. A distance of
            // exactly 3, or a gesture already marked as a drag, hides nothing.
            if ((this.owner.touchStartY == -1.0f) || abs >= 3.0f) {
                return false;
            }
            Context requireContext = this.owner.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
            Intrinsics.checkNotNull(view);
            Utils2.hideKeyboard(requireContext, view);
        }
        // Returning false never consumes the event, so the view's own touch handling still runs.
        return false;
    }
}
