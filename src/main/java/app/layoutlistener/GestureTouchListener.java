/*
 * Passes a view's touch events to one of two owners, chosen by the kind fixed at construction.
 * Kind 0 hands the owner, view and event to YouTubeVideoView's static a. Any other kind feeds the
 * event to the owner activity's gesture detector and returns its result as the consumed flag.
 */
package app.layoutlistener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.tnkfactory.ad.rwd.YouTubeVideoView;
import com.gallario.dailycafe.chat.ui.ChattingRoomActivity;

import kotlin.jvm.internal.Intrinsics;

public final class GestureTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object owner;

    public GestureTouchListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The owner's type must match the kind: kind 0 needs a YouTubeVideoView, every other value
        // a ChattingRoomActivity, or the cast throws ClassCastException.
        switch (kind) {
            case 0: {
                return YouTubeVideoView.a((YouTubeVideoView) this.owner, v, event);
            }
            default: {
                ChattingRoomActivity roomActivity = (ChattingRoomActivity) this.owner;
                int classInit = ChattingRoomActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(roomActivity, "this$0");
                GestureDetector detector = roomActivity.gestureDetector;
                // An unset gestureDetector raises UninitializedPropertyAccessException, so the
                // activity must assign it before touches arrive here.
                if (detector == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gestureDetector");
                    throw null;
                }
                return detector.onTouchEvent(event);
            }
        }
    }
}
