/*
 * Handles a successful chat-room list response for ChatRoomListFragment. It merges the returned
 * rows into the fragment's items, updates the fragment's paging state in page and hasMore, and
 * tells the adapter what changed. When the fragment's page is 1, the list is replaced; for any
 * other page, rows are appended.
 */
package app.chat;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.gallario.dailycafe.model.ResponsePagingModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import app.network.ApiCallback;
import kotlin.jvm.internal.Intrinsics;

public final class ChatRoomListCallback extends ApiCallback {


    public final ChatRoomListFragment fragment;

    public ChatRoomListCallback(ChatRoomListFragment chatRoomListFragment, Context context) {
        super(context);
        this.fragment = chatRoomListFragment;
        // This check runs after super(context), so a null context reaches ApiCallback before it is
        // rejected here.
        Intrinsics.checkNotNull(context);
    }

    @Override
    public final void onSuccess(Call call, Response response, Object obj) {

        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");

        // Size before the merge, used as the insert start position below.
        int i = fragment.items.size();
        // Captured before clear(), because afterwards the list size no longer shows whether
        // earlier rows were dropped.
        boolean replaced = fragment.page == 1 && i > 0;

        if (fragment.page == 1) {
            fragment.items.clear();
        }
        ResponsePagingModel body = (ResponsePagingModel) obj;
        // With a null body, page 1 leaves the list empty, and page and hasMore keep their old
        // values.
        if (body != null) {
            String lastvalue = body.getLastvalue();
            // hasMore is false when lastvalue is null or empty or the page is 0; for example, a
            // non-empty lastvalue with page 3 gives true.
            fragment.hasMore = (lastvalue == null || lastvalue.length() == 0) || body.getPage() == 0 ? false : true;
            // The next loadRooms call sends this value as its page parameter.
            fragment.page = body.getPage();
            List data = (List) body.getData();
            if (data != null) {
                fragment.items.addAll(data);
            }
        }

        // For example, 20 rows before and 35 after inserts 15 rows at position 20. A shorter list,
        // or a page 1 that replaces existing rows, gets a full refresh. Otherwise equal sizes send
        // no notification.
        if (fragment.items.size() > i && !replaced) {
            ChatRoomListFragment chatRoomListFragment = fragment;
            RecyclerView.Adapter adapter = chatRoomListFragment.adapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            adapter.notifyItemRangeInserted(i, chatRoomListFragment.items.size() - i);
        } else if (fragment.items.size() < i || replaced) {
            RecyclerView.Adapter adapter2 = fragment.adapter;
            if (adapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            adapter2.notifyDataSetChanged();
        }

    }

}
