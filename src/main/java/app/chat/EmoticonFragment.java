/*
 * Shows the emoticons of one category in a four-column grid. onCreateView inflates the layout and
 * keeps the binding, and onViewCreated attaches a GridLayoutManager and an EmoticonAdapter, then
 * requests listEmoticons for the category read from the fragment's arguments. EmoticonListCallback
 * replaces the emoticons list and refreshes the adapter. Each grid cell loads its image with Glide
 * and gets a click listener tied to its EmoticonModel.
 */
package app.chat;

import app.databinding.ChatActionBinding;
import app.databinding.NearbyBrandStoreItemBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import app.tabs3.BaseFragment;

import com.bumptech.glide.Glide;
import com.gallario.dailycafe.R;
import com.gallario.dailycafe.model.EmoticonModel;
import com.gallario.dailycafe.widget.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Call;
import kotlin.jvm.internal.Intrinsics;

public final class EmoticonFragment extends BaseFragment {
    public static final int ZERO_VALUE;

    static {
        ZERO_VALUE = 0;
    }
    /**
     * Backing list for EmoticonAdapter; EmoticonListCallback clears and refills it on each
     * response.
     */
    public final ArrayList emoticons;
    /**
     * The no-argument constructor leaves this null, so onViewCreated falls back to the category_no
     * argument.
     */
    public final String categoryNo;
    /**
     * Valid between onCreateView and onDestroyView; onViewCreated throws through checkNotNull when
     * it is null.
     */
    public ChatActionBinding binding;
    public GridLayoutManager layoutManager;
    public EmoticonAdapter adapter;

    public EmoticonFragment() {
        categoryNo = null;
        emoticons = new ArrayList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ChatActionBinding chatActionBinding = ChatActionBinding.inflateEmoticon(inflater, container);
        binding = chatActionBinding;
        View rv = chatActionBinding.getRoot();
        rootView = rv;
        return rv;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        adapter = new EmoticonAdapter();
        // Four cells per grid row.
        layoutManager = new GridLayoutManager(getContext(), 4);
        ChatActionBinding chatActionBinding = binding;
        Intrinsics.checkNotNull(chatActionBinding);
        RefreshRecyclerView refreshRecyclerView = (RefreshRecyclerView) chatActionBinding.content;
        GridLayoutManager gridLayoutManager = layoutManager;
        if (gridLayoutManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
            throw null;
        }
        refreshRecyclerView.setLayoutManager(gridLayoutManager);
        ChatActionBinding chatActionBinding2 = binding;
        Intrinsics.checkNotNull(chatActionBinding2);
        RefreshRecyclerView refreshRecyclerView2 = (RefreshRecyclerView) chatActionBinding2.content;
        EmoticonAdapter emoticonAdapter = adapter;
        if (emoticonAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        refreshRecyclerView2.setAdapter(emoticonAdapter);
        Map hashMap = new LinkedHashMap();
        String categoryNo = this.categoryNo;
        // requireArguments() throws IllegalStateException when the fragment has no arguments; if
        // arguments exist but lack category_no, the empty-string default is sent.
        if (categoryNo == null) {
            categoryNo = requireArguments().getString("category_no", "");
        }
        Intrinsics.checkNotNull(categoryNo);
        hashMap.put("emoticonCategoryNo", categoryNo);

        // The list is requested once per view creation; this fragment sets no paging or refresh
        // listener.
        Call call = getApiCommService().listEmoticons(hashMap);

        Context reqContext = requireContext();

        // Enqueued after adapter is assigned, because EmoticonListCallback throws when adapter is
        // unset.
        enqueueCall(call, new EmoticonListCallback(this, reqContext), false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the binding is dropped; emoticons and adapter stay on the fragment.
        binding = null;
    }


    /**
     * Inner class that reads emoticons and getContext() from the enclosing fragment.
     */
    public final class EmoticonAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            return emoticons.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");

            View view = getLayoutInflater().inflate(R.layout.fragment_emoticon_item, parent, false);

            // id tracks the lookup in progress, so the exception below names the missing child,
            // either R.id.img or R.id.space.
            int id = R.id.img;
            View imgView = ViewBindings.findChildViewById(view, R.id.img);
            if (imgView != null) {
                id = R.id.space;
                View spaceView = ViewBindings.findChildViewById(view, R.id.space);
                if (spaceView != null) {
                    // This constructor puts the ImageView into tertiaryView, where
                    // EmoticonViewHolder reads it.
                    NearbyBrandStoreItemBinding binding = new NearbyBrandStoreItemBinding((ConstraintLayout) view, (ImageView) imgView, (Space) spaceView, 3);

                    return new EmoticonViewHolder(binding);
                }
            }

            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            throw nullPointerException;
        }


        /**
         * Holds the cell's image view so each bind avoids a fresh lookup.
         */
        public final class EmoticonViewHolder extends RecyclerView.ViewHolder {
            public final ImageView image;

            public EmoticonViewHolder(NearbyBrandStoreItemBinding binding) {
                super(binding.getLayout());
                // The cast to ImageView throws ClassCastException if tertiaryView holds any other
                // view type.
                ImageView img = (ImageView) binding.tertiaryView;
                Intrinsics.checkNotNullExpressionValue(img, "img");
                image = img;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            EmoticonViewHolder viewHolder = (EmoticonViewHolder) holder;
            Intrinsics.checkNotNullParameter(viewHolder, "holder");

            // Each element must be an EmoticonModel, or the cast throws.
            EmoticonModel emoticonModel = (EmoticonModel) emoticons.get(position);

            Context context = getContext();
            // Throws when the fragment is detached and getContext() returns null.
            Intrinsics.checkNotNull(context);
            Glide.with(context).load(emoticonModel.getEmoticonImageUrl()).into(viewHolder.image);
            // The listener is replaced on every bind, so a recycled cell always carries the model
            // for its current position.
            viewHolder.itemView.setOnClickListener(new com.igaworks.adpopcorn.renewal.layout.RouterClickListener(EmoticonFragment.this, emoticonModel, 2));
        }
    }
}
