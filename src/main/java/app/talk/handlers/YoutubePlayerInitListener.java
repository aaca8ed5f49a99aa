/*
 * Implements the two callbacks of b_2.a_2 for YoutubePlayerActivity. a() does nothing, and b
 * receives a player object and a restored flag.
 */
package app.talk.handlers;

import android.os.RemoteException;

import com.gallario.dailycafe.talk.ui.YoutubePlayerActivity;

public final class YoutubePlayerInitListener implements com.google.android.youtube.player.b_2.a_2
{
    public final YoutubePlayerActivity activity;
    
    public YoutubePlayerInitListener(final YoutubePlayerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void a() {
    }
    
    @Override
    public final void b(final com.google.android.youtube.player.b_2 player, final boolean restored) {
        // Acts only when the call is not a restore, the activity's videoId is non-empty and a
        // player was given. The id is then passed to method a of the player's b field.
        if (!restored && this.activity.videoId.length() > 0 && player != null) {
            final String videoId = this.activity.videoId;
            final q7.k_2 playerImpl = (q7.k_2) player;
            try {
                ((q7.e)playerImpl.b).a(videoId);
                return;
            }
            catch (RemoteException ex) {
                // A RemoteException from that call is rethrown wrapped in p5.b_2.
                throw new p5.b_2(ex);
            }
        }
    }
}
