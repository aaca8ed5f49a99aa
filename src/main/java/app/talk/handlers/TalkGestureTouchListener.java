/*
 * Passes every touch on the view it is attached to into TalkActivity's GestureDetector. The
 * detector's answer is returned as whether the touch was consumed.
 */
package app.talk.handlers;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.gallario.dailycafe.talk.ui.TalkActivity;
import kotlin.jvm.internal.Intrinsics;

public final class TalkGestureTouchListener implements View.OnTouchListener
{
    public final TalkActivity activity;
    
    public TalkGestureTouchListener(final TalkActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        final TalkActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        final GestureDetector detector = activity.gestureDetector;
        if (detector != null) {
            return detector.onTouchEvent(motionEvent);
        }
        // gestureDetector must be assigned before any touch arrives, otherwise this throws.
        Intrinsics.throwUninitializedPropertyAccessException("gestureDetector");
        throw null;
    }
}
