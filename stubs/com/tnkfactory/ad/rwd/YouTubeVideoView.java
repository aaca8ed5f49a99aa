package com.tnkfactory.ad.rwd;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the TNK ad SDK's YouTube video view of a video ad. It plays no video, so it has
 * no player to hand touches or layout passes to.
 */
public class YouTubeVideoView extends FrameLayout {
    public YouTubeVideoView(Context context) {
        super(context);
    }

    /** The SDK's touch handler: with no player, the touch is left unconsumed. */
    public static boolean a(YouTubeVideoView videoView, View view, MotionEvent event) {
        return false;
    }

    /** The SDK's layout pass: with no player, there is nothing to size. */
    public static void c(YouTubeVideoView videoView) {
    }
}
