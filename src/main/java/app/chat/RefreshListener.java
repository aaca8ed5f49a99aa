/*
 * Requests the next page of chat rooms on load-more, but only while ChatRoomListFragment.hasMore,
 * set by ChatRoomListCallback, is true.
 */
package app.chat;

import com.gallario.dailycafe.widget.RefreshRecyclerView;

public final class RefreshListener implements RefreshRecyclerView.OnLoadMoreListener {
    public final ChatRoomListFragment fragment;

    public RefreshListener(ChatRoomListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        if (fragment.hasMore) {
            fragment.loadRooms();
        }
    }
}
