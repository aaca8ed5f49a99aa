package app.chat;

import com.gallario.dailycafe.widget.RefreshRecyclerView;

/**
 * Pull-to-refresh handler. It does nothing once the list reports no further pages.
 */
public final class RefreshListener implements RefreshRecyclerView.OnRefreshListener {
    public final ChatRoomListFragment fragment;

    public RefreshListener(ChatRoomListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        if (fragment.hasMore) {
            fragment.loadRooms();
        }
    }
}
