/*
 * Shows the member's chat rooms in a paged RecyclerView list. onCreateView inflates the layout and
 * keeps the binding, and onViewCreated attaches a LinearLayoutManager, the ChatRoomAdapter and a
 * RefreshListener, then resets page to 1 and calls loadRooms. loadRooms posts the member number
 * and the current page to listChattingRooms. ChatRoomListCallback then fills items, updates page
 * and hasMore and notifies the adapter, and RefreshListener calls loadRooms again while hasMore is
 * true. The adapter reads items and selectedPosition from this fragment, so both should change
 * only together with an adapter notification.
 */
package app.chat;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import app.contacts.BorderTransformation;
import app.databinding.ChatActionBinding;
import app.databinding.FragmentChattingRoomListItemBinding;
import app.listeners2.PagerClickListener;
import app.tabs3.BaseFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.gallario.dailycafe.R;
import com.gallario.dailycafe.model.ChattingRoomModel;
import com.gallario.dailycafe.widget.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Call;
import kotlin.jvm.internal.Intrinsics;

public final class ChatRoomListFragment extends BaseFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView; onViewCreated throws through checkNotNull
     * if it is null.
     */
    public ChatActionBinding binding;
    /**
     * Rows for ChatRoomAdapter, each read as a ChattingRoomModel in onBindViewHolder;
     * ChatRoomListCallback clears it for page 1 and appends to it for later pages.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Page number sent by loadRooms; onViewCreated resets it to 1, and ChatRoomListCallback
     * overwrites it with the page from each response.
     */
    public int page = 1;
    /**
     * Starts false and is set only by ChatRoomListCallback; RefreshListener loads more rows only
     * while it is true.
     */
    public boolean hasMore;

    public ChatRoomAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * -1 marks that no row is selected, because no adapter position is negative.
     */
    public int selectedPosition = -1;


    /**
     * Sends the current page without advancing it; only the response callback moves page forward.
     */
    public final void loadRooms() {
        // LinkedHashMap keeps the parameters in the order they are put.
        Map params = new LinkedHashMap();
        params.put("memberNo", getApp().getAccountHelper().getMemberNo());
        params.put("page", Integer.valueOf(page));
        params.put("nativeYn", "y");
        Call chatCall = getApiCommService().listChattingRooms(params);
        Context reqContext = requireContext();
        // The callback holds this fragment and updates its items, page and hasMore when the
        // response succeeds.
        enqueueCall(chatCall, new ChatRoomListCallback(this, reqContext), false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Adapter and layout manager are created before the first request is sent, because
        // ChatRoomListCallback throws if adapter is still unset.
        adapter = new ChatRoomAdapter();
        layoutManager = new LinearLayoutManager(getContext());
        ChatActionBinding chatActionBinding = binding;
        Intrinsics.checkNotNull(chatActionBinding);
        RefreshRecyclerView refreshRecyclerView = (RefreshRecyclerView) chatActionBinding.content;
        LinearLayoutManager linearLayoutManager = layoutManager;
        if (linearLayoutManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
            throw null;
        }
        refreshRecyclerView.setLayoutManager(linearLayoutManager);
        ChatActionBinding chatActionBinding2 = binding;
        Intrinsics.checkNotNull(chatActionBinding2);
        RefreshRecyclerView refreshRecyclerView2 = (RefreshRecyclerView) chatActionBinding2.content;
        ChatRoomAdapter chatRoomAdapter = adapter;
        if (chatRoomAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        refreshRecyclerView2.setAdapter(chatRoomAdapter);
        ChatActionBinding chatActionBinding3 = binding;
        Intrinsics.checkNotNull(chatActionBinding3);
        refreshRecyclerView = (RefreshRecyclerView) chatActionBinding3.content;
        // The listener triggers loadRooms only when hasMore is true.
        refreshRecyclerView.setOnRefreshListener(new RefreshListener(this));
        // Resetting to 1 before the first load makes the callback replace rows kept from an
        // earlier view with a full refresh instead of appending to them.
        page = 1;
        loadRooms();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ChatActionBinding chatActionBinding = ChatActionBinding.inflateEmoticon(inflater, container);
        binding = chatActionBinding;
        View view = chatActionBinding.getRoot();
        rootView = view;
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the binding is dropped with the view; items, adapter and page stay on the fragment.
        binding = null;
    }


    /**
     * Inner class, so it reads items, selectedPosition and getContext() from the enclosing
     * fragment.
     */
    public final class ChatRoomAdapter extends RecyclerView.Adapter {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            View inflated = ChatRoomListFragment.this.getLayoutInflater().inflate(R.layout.fragment_chatting_room_list_item, parent, false);
            View viewContent = inflated;
            // id always holds the ID being looked up, so the exception below names the first
            // missing child; for example, if nickname is missing, id is R.id.nickname when the
            // exception is built.
            int id = R.id.check;
            View checkView = ViewBindings.findChildViewById(viewContent, id);
            if (checkView != null) {
                id = com.appsflyer.R.id.content;
                View contentView = ViewBindings.findChildViewById(viewContent, id);
                if (contentView != null) {
                    id = R.id.img;
                    View imgView = ViewBindings.findChildViewById(viewContent, id);
                    if (imgView != null) {
                        id = R.id.nickname;
                        View nicknameView = ViewBindings.findChildViewById(viewContent, id);
                        if (nicknameView != null) {
                            FragmentChattingRoomListItemBinding binding = new FragmentChattingRoomListItemBinding((ConstraintLayout) viewContent, (ImageView) checkView, (TextView) contentView, (ImageView) imgView, (TextView) nicknameView);
                            return new ChatRoomViewHolder(binding);
                        }
                    }
                }
            }
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(viewContent.getResources().getResourceName(id)));
            throw nullPointerException;
        }

        /**
         * Caches the four row views so each bind does not search the layout again.
         */
        public final class ChatRoomViewHolder extends RecyclerView.ViewHolder {
            public static final int ZERO_VALUE = 0;

            public final ImageView checkIcon;
            public final ImageView thumbnail;
            public final TextView nickname;
            public final TextView contentText;

            public ChatRoomViewHolder(FragmentChattingRoomListItemBinding binding) {
                super(binding.root);
                ImageView img = binding.img;
                Intrinsics.checkNotNullExpressionValue(img, "img");
                thumbnail = img;
                TextView nickname = binding.nickname;
                Intrinsics.checkNotNullExpressionValue(nickname, "nickname");
                this.nickname = nickname;
                TextView content = binding.content;
                Intrinsics.checkNotNullExpressionValue(content, "content");
                this.contentText = content;
                // checkIcon is the only view here assigned without a non-null check.
                checkIcon = binding.check;
                View itemView = this.itemView;
                ChatRoomListFragment chatRoomListFragment = ChatRoomListFragment.this;
                // The click listener is set once per holder, not on each bind, and receives the
                // fragment, this holder and the adapter.
                itemView.setOnClickListener(new PagerClickListener(chatRoomListFragment, this, ChatRoomAdapter.this, 1));
            }


        }

        @Override
        public int getItemCount() {
            // The row count follows items directly, so items must not change without a matching
            // adapter notification.
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ChatRoomViewHolder chatRoomViewHolder = (ChatRoomViewHolder) holder;
            Intrinsics.checkNotNullParameter(chatRoomViewHolder, "holder");
            // Each element is cast to ChattingRoomModel; any other type throws ClassCastException
            // here.
            ChattingRoomModel item = (ChattingRoomModel) items.get(position);
            String thumbnailUrl = item.getThumbnailUrl();
            // A null or empty URL shows the group_4 drawable directly and skips Glide.
            if (thumbnailUrl == null || thumbnailUrl.length() == 0) {
                chatRoomViewHolder.thumbnail.setImageResource(R.drawable.group_4);
            } else {
                Context requestContext = getContext();
                // getContext() returns null once the fragment is detached, and checkNotNull then
                // throws.
                Intrinsics.checkNotNull(requestContext);
                // group_4 also serves as Glide's placeholder while the image loads and as its
                // error image if the load fails.
                RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(requestContext).load(item.getThumbnailUrl()).placeholder(R.drawable.group_4)).error(R.drawable.group_4)).centerCrop();
                Object companion = BorderTransformation.Companion;
                Context borderContext = getContext();
                Intrinsics.checkNotNull(borderContext);
                // Border width in pixels, taken from the chatProfileBorderSize dimension.
                int borderSize = borderContext.getResources().getDimensionPixelOffset(R.dimen.chatProfileBorderSize);

                // #0c000000 is ARGB black with alpha 0x0c, which is 12 of 255, so the border is
                // about 5% opaque.
                int parseColor = Color.parseColor("#0c000000");

                ((RequestBuilder) requestBuilder.transform(new BorderTransformation(borderSize, parseColor))).into(chatRoomViewHolder.thumbnail);
            }

            chatRoomViewHolder.nickname.setText(item.getNickname());
            chatRoomViewHolder.contentText.setText(item.getContent());
            ImageView view = chatRoomViewHolder.checkIcon;
            boolean z = false;
            // Only the row at selectedPosition gets a selected check icon; with the default -1, no
            // row does.
            if (selectedPosition == position) {
                z = true;
            }
            view.setSelected(z);
        }
    }

}
