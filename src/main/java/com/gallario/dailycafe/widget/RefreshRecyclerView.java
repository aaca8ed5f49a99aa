/*
 * A RecyclerView that calls a single listener whenever a scroll comes to rest at the end of the
 * list. The listener is set through setOnRefreshListener and can be replaced or left null.
 */
package com.gallario.dailycafe.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List that asks for its next page: once a scroll comes to rest with the last row in view, the
 * listener loads more. The listener itself decides whether a next page exists.
 */
public final class RefreshRecyclerView extends RecyclerView {
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * While it is null, scrolls that stop at the end are ignored.
     */
    public OnLoadMoreListener loadMoreListener;

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 1 = down: the list cannot scroll further towards its end.
                if (newState == SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1) && loadMoreListener != null) {
                    // This runs again each time a scroll settles at the end, so the listener is
                    // called repeatedly unless it checks its own state.
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    public final void setOnRefreshListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }
}
