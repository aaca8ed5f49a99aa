/*
 * Watches touches on a WebView in PolicyFragment. ACTION_DOWN (0) stores the touch's Y in oldY, a
 * holder shared with whoever built this listener. ACTION_UP (1) resets oldY to -1 and calls the
 * fragment's onUserInput with true. onTouch always returns false, so the WebView still handles
 * every event itself.
 */
package app.policy;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewTouchListener implements View.OnTouchListener {

    public final Ref.FloatRef oldY;
    public final PolicyFragment owner;

    public WebViewTouchListener(Ref.FloatRef floatRef, PolicyFragment policyFragment) {
        this.oldY = floatRef;
        this.owner = policyFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        final Ref.FloatRef oldY = this.oldY;
        final PolicyFragment owner = this.owner;
        final int defaultTab = PolicyFragment.defaultTab;
        Intrinsics.checkNotNullParameter(oldY, "$oldY");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Log.e("TEST", "WebView setOnTouchListener(" + motionEvent.getAction() + ')');
        int action = motionEvent.getAction();
        // getAction keeps the pointer index bits, so a second finger's down or up, for example,
        // matches none of these branches.
        if (action != 0) {
            if (action != 1) {
                if (action == 2 && !(motionEvent.getY() > oldY.element)) {
                    motionEvent.getY();
                }
            } else {
                oldY.element = -1.0f;
                Function1 onUserInput = owner.onUserInput;
                // onUserInput must be set on the fragment before the first finger lift, or this
                // throws.
                if (onUserInput == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onUserInput");
                    throw null;
                }
                onUserInput.invoke(Boolean.TRUE);
            }
        } else {
            oldY.element = motionEvent.getY();
        }
        return false;
    }

}
