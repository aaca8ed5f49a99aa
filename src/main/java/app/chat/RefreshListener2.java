package app.chat;

import com.gallario.dailycafe.widget.RefreshRecyclerView;

public final class RefreshListener2 implements RefreshRecyclerView.OnLoadMoreListener {
  public final FollowingListFragment fragment;

  public RefreshListener2(FollowingListFragment fragment) {
    this.fragment = fragment;
  }

  // loads the next page only while the server reports more
  @Override
  public final void onLoadMore() {
    FollowingListFragment fragment = this.fragment;
    // At the last page a pull does nothing. Only refresh() restarts from page 1.
    if (fragment.hasNextPage) {
      fragment.loadFollowingList();
    }
  }
}
