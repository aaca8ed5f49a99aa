/*
 * Click listener for three handlers chosen by kind, using first, second and third as that
 * handler's objects. Kind 0 forwards to TnkAdListPageControlCps.b with two TextViews. Kind 1 and
 * any other value both move a single selected position, in ChatRoomListFragment and
 * FollowingListFragment respectively, and redraw the affected rows. Arguments are cast per kind,
 * so a wrong type throws ClassCastException.
 */
package app.listeners2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tnkfactory.ad.basic.TnkAdListPageControlCps;

import app.chat.ChatRoomListFragment;
import app.chat.FollowingListFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PagerClickListener implements View.OnClickListener {

    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    /**
     * Expected objects: for kind 1, the fragment, a ChatRoomViewHolder and a ChatRoomAdapter; for
     * other nonzero kinds, the fragment, a FollowingViewHolder and a FollowingAdapter.
     */
    public PagerClickListener(Object obj, Object obj2, Object obj3, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                TnkAdListPageControlCps.b((TnkAdListPageControlCps) first, (TextView) second, (TextView) third, view);
                return;
            case 1:
                ChatRoomListFragment chatRoomListFragment = (ChatRoomListFragment) first;
                RecyclerView.ViewHolder chatRoomHolder = (ChatRoomListFragment.ChatRoomAdapter.ChatRoomViewHolder) second;
                RecyclerView.Adapter chatRoomAdapter = (ChatRoomListFragment.ChatRoomAdapter) third;
                int viewType = ChatRoomListFragment.ChatRoomAdapter.ChatRoomViewHolder.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(chatRoomListFragment, "this$0");
                Intrinsics.checkNotNullParameter(chatRoomHolder, "this$1");
                Intrinsics.checkNotNullParameter(chatRoomAdapter, "this$2");
                // Saving the old position before overwriting it lets both the previously selected
                // row and the newly selected row be rebound; tapping the row that is already
                // selected notifies the same index twice.
                int selectedPosition = chatRoomListFragment.selectedPosition;
                chatRoomListFragment.selectedPosition = chatRoomHolder.getAdapterPosition();
                chatRoomAdapter.notifyItemChanged(selectedPosition);
                chatRoomAdapter.notifyItemChanged(chatRoomListFragment.selectedPosition);
                return;
            default:
                FollowingListFragment followingListFragment = (FollowingListFragment) first;
                RecyclerView.ViewHolder followingHolder = (FollowingListFragment.FollowingAdapter.FollowingViewHolder) second;
                RecyclerView.Adapter followingAdapter = (FollowingListFragment.FollowingAdapter) third;
                int zeroFlag = FollowingListFragment.ZERO_FLAG;
                Intrinsics.checkNotNullParameter(followingListFragment, "this$0");
                Intrinsics.checkNotNullParameter(followingHolder, "this$1");
                Intrinsics.checkNotNullParameter(followingAdapter, "this$2");
                // Same swap as the chat list: e.g. with the selection at 0 and row 3 tapped, row 0
                // is notified, then row 3.
                int selectedPosition2 = followingListFragment.selectedPosition;
                followingListFragment.selectedPosition = followingHolder.getAdapterPosition();
                followingAdapter.notifyItemChanged(selectedPosition2);
                followingAdapter.notifyItemChanged(followingListFragment.selectedPosition);
                return;
        }
    }
}
