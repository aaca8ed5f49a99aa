/*
 * Scroll listener that asks the chat room to load more messages when scrolling stops with the
 * first item showing at the top of the list. lastItemCount and the 500 ms interval form a check
 * that, when it holds, records the current item count instead of loading.
 */
package app.chat;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallario.dailycafe.chat.ui.ChattingRoomActivity;
import kotlin.jvm.internal.Intrinsics;

public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final ChattingRoomActivity activity;
    public int lastItemCount;
    public final int interval = 500;

    public LoadMoreScrollListener(ChattingRoomActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so nothing happens while the list is still being
        // dragged or settling.
        if (i == 0) {
            LinearLayoutManager linearLayoutManager = this.activity.layoutManager;
            if (linearLayoutManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                throw null;
            } else if (linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                RecyclerView.LayoutManager manager = this.activity.layoutManager;
                if (manager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                    throw null;
                } else if (manager.getItemCount() > 0) {
                    long currentTimeMillis = System.currentTimeMillis();
                    int i2 = this.lastItemCount;
                    RecyclerView.LayoutManager manager2 = this.activity.layoutManager;
                    if (manager2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                        throw null;
                    } else if (i2 == manager2.getItemCount() && Math.abs(currentTimeMillis - 0) < ((long) this.interval)) {
                        RecyclerView.LayoutManager manager3 = this.activity.layoutManager;
                        if (manager3 != null) {
                            // lastItemCount is updated only on this branch, not after a load.
                            this.lastItemCount = manager3.getItemCount();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                            throw null;
                        }
                    } else {
                        this.activity.loadMessages(false);
                    }
                }
            }
        }
    }
}
