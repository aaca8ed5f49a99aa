/*
 * Requests the next page of search results when YoutubeSearchActivity's list reaches its end. The
 * activity's nextCursor is the only signal that more results exist: a null or empty cursor means
 * the last page was reached, and nothing is loaded.
 */
package app.talk.handlers;

import com.gallario.dailycafe.talk.ui.YoutubeSearchActivity;
import com.gallario.dailycafe.widget.RefreshRecyclerView;

public final class YoutubeSearchLoadMoreListener implements RefreshRecyclerView.OnLoadMoreListener
{
    public final YoutubeSearchActivity activity;
    
    public YoutubeSearchLoadMoreListener(final YoutubeSearchActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onLoadMore() {
        final YoutubeSearchActivity activity = this.activity;
        final String nextCursor = activity.nextCursor;
        if (nextCursor != null && nextCursor.length() != 0) {
            activity.loadSearchResults();
        }
    }
}
