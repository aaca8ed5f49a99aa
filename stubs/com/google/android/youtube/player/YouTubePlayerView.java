// Stand-in for the YouTube Android Player API's player view: it shows nothing and reports the
// player initialised at once; the player keeps the video it is given.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout {
    /** The player handed to the listener, once initialised. */
    public q7.k_2 player;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, b_2.a_2 listener) {
        player = new q7.k_2(new q7.e());
        listener.b(player, false);
    }
}
