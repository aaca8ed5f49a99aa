/*
 * Tells a tap from a drag on a SignUpFragment view and hides the keyboard on a tap. The starting y
 * is kept in the fragment's touchStartY, where -1 marks a gesture already judged to be a drag.
 * Returning false leaves the event to the view's own handling.
 */
package app.signup;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.contacts.Utils2;
import kotlin.jvm.internal.Intrinsics;

public final class TouchTapListener2 implements View.OnTouchListener {
    public final SignUpFragment owner;

    public TouchTapListener2(SignUpFragment signUpFragment) {
        this.owner = signUpFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        SignUpFragment this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Log.e("TEST", "action: " + motionEvent.getAction() + ", " + motionEvent.getY() + ", " + Math.abs(this$0.touchStartY - motionEvent.getY()));
        float fAbs = Math.abs(this$0.touchStartY - motionEvent.getY());
        int action = motionEvent.getAction();
        // Actions 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE.
        if (action != 0) {
            if (action != 1) {
                // For example, a down at y=100 and a move to 105 gives 5 > 3, so the -1 marker is
                // set and the later up is ignored. An up at 101 gives 1 < 3 and hides the
                // keyboard, while an up exactly 3 away does neither.
                if (action == 2 && fAbs > 3.0f) {
                    this$0.touchStartY = -1.0f;
                }
            } else if ((this$0.touchStartY != -1.0f) && fAbs < 3.0f) {
                Context contextRequireContext = this$0.requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
                Intrinsics.checkNotNull(view);
                Utils2.hideKeyboard(contextRequireContext, view);
            }
        } else {
            this$0.touchStartY = motionEvent.getY();
        }
        return false;
    }
}
