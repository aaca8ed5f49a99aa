/*
 * Requests the next page of coupons when SearchCouponActivity's list scrolls to its end, but only
 * while the activity's hasMore flag is set, so nothing is loaded past the last page.
 */
package app.talk.handlers;

import com.gallario.dailycafe.talk.ui.SearchCouponActivity;
import com.gallario.dailycafe.widget.RefreshRecyclerView;

public final class SearchCouponLoadMoreListener implements RefreshRecyclerView.OnLoadMoreListener
{
    public final SearchCouponActivity activity;
    
    public SearchCouponLoadMoreListener(final SearchCouponActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onLoadMore() {
        final SearchCouponActivity activity = this.activity;
        if (activity.hasMore) {
            activity.loadCoupons();
        }
    }
}
