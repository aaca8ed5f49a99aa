/*
 * Binds OfferItem records to rows that show an icon, title, text and point reward, and forwards
 * taps to an EmptyViewProvider. Row views come from the provider when it supplies one and
 * otherwise from the default bridge layout; either way OfferViewHolder looks up the same view ids.
 * Icons load through the ImageLoader obtained from NetworkHolder. The host UserInfo decides which
 * description is shown, the reward color and how points are formatted. The adapter uses the
 * caller's list directly, so changes to it need a notify call.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.util.network.tools.ImageLoader;
import com.eltetec.offerwall.util.network.tools.NetworkImageView;

import java.util.List;

public class OfferListAdapter extends RecyclerView.Adapter<OfferListAdapter.OfferViewHolder> {
    private final Context context;
    private final UserInfo offerHost;
    private final List<OfferItem> offers;
    private final ImageLoader imageLoader;
    private final EmptyViewProvider emptyViewProvider;

    public OfferListAdapter(Context context, UserInfo offerHost, List<OfferItem> offers, EmptyViewProvider emptyViewProvider) {
        this.context = context;
        this.offerHost = offerHost;
        this.offers = offers;
        this.emptyViewProvider = emptyViewProvider;
        // Fetched once per adapter and reused for every row's icon.
        this.imageLoader = NetworkHolder.getInstance(context);
    }

    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // A provider that returns null falls back to the default layout. A provider's view must
        // contain the ids bindViews looks up, because bind writes to each one without a null
        // check.
        if (emptyViewProvider != null && emptyViewProvider.createView(parent) != null) {
            view = emptyViewProvider.createView(parent);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.eltetec_list_item_bridge, parent, false);
        }
        return new OfferViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OfferViewHolder holder, int position) {
        // Positions past the end of the list are skipped, and those rows keep their previous
        // contents.
        if (offers.size() > position) {
            holder.bind(offers.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    public class OfferViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout container;
        public NetworkImageView image;
        public AppCompatTextView title;
        public AppCompatTextView content;
        public AppCompatTextView reward;

        public OfferViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        public void bindViews(View view) {
            container = view.findViewById(R.id.eltetec_layout_container);
            image = view.findViewById(R.id.eltetec_image_icon);
            title = view.findViewById(R.id.eltetec_title);
            content = view.findViewById(R.id.eltetec_content);
            reward = view.findViewById(R.id.eltetec_reward);
        }

        public void bind(OfferItem item, int position) {
            image.setImageUrl(item.getIconUrl(), imageLoader);
            title.setText(item.getTitle());

            // Hosts of the basic type always show the main description. Other hosts show the
            // sub-description when the item has one.
            if (OfferwallUtils.isTypeBasic(offerHost) || !item.hasSubDescription()) {
                content.setText(item.getDescription());
            } else {
                content.setText(item.getSubDescription());
            }

            // The color is set on every bind, so a recycled row never keeps another item's color.
            int color = OfferwallUtils.getOfferIdOrDefault(offerHost);
            reward.setTextColor(color);
            // The points text is built by formatPlusPoints from the integer coin value and the
            // host settings.
            reward.setText(OfferwallUtils.formatPlusPoints(context, item.getCoinInt(), offerHost));

            // A new listener is attached on each bind, so a tap reports the item currently shown.
            // Without a provider the tap does nothing.
            container.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (emptyViewProvider != null) {
                        emptyViewProvider.onItemClick(item);
                    }
                }
            });
        }
    }
}
