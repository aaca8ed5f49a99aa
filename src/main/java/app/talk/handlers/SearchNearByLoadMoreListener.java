/*
 * Requests the next page of nearby stores when SearchNearByBrandStoreActivity's list scrolls to
 * its end, but only while the activity's hasMore flag is set. Once it is cleared, further scrolls
 * do nothing.
 */
package app.talk.handlers;

import com.gallario.dailycafe.talk.ui.SearchNearByBrandStoreActivity;
import com.gallario.dailycafe.widget.RefreshRecyclerView;

public final class SearchNearByLoadMoreListener implements RefreshRecyclerView.OnLoadMoreListener
{
    public final SearchNearByBrandStoreActivity activity;
    
    public SearchNearByLoadMoreListener(final SearchNearByBrandStoreActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onLoadMore() {
        final SearchNearByBrandStoreActivity activity = this.activity;
        if (activity.hasMore) {
            activity.loadStores();
        }
    }
}
