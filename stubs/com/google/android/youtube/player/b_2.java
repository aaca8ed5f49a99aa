// Stand-in for the YouTube Android Player API's player (YouTubePlayer, shrunk to b_2) and its
// initialisation listener (a_2): a() is the failure, b(player, restored) the success.
package com.google.android.youtube.player;

public interface b_2 {
    interface a_2 {
        void a();

        void b(b_2 player, boolean restored);
    }
}
