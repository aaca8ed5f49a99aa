/*
 * RecyclerView adapter that shows BannerItem2 images as a loop. It reports Integer.MAX_VALUE items
 * and maps each adapter position back into the banner list by taking it modulo the list size. Each
 * bound card loads its image through the image loader taken from NetworkHolder and passes clicks
 * on the card to the supplied BannerClickListener.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.util.network.tools.ImageLoader;
import com.eltetec.offerwall.util.network.tools.NetworkImageView;

import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {

    /**
     * Held by reference rather than copied here, so changes the caller makes to this list show up
     * on the next bind.
     */
    private final List<BannerItem2> banners;
    private final ImageLoader imageLoader;
    private final BannerClickListener clickListener;

    public BannerAdapter(Context context, List<BannerItem2> banners, BannerClickListener clickListener) {
        this.banners = banners;
        this.imageLoader = NetworkHolder.getInstance(context);
        this.clickListener = clickListener;
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.eltetec_fragment_banner_kt, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {
        // The isEmpty check has to run first, because position % 0 would throw
        // ArithmeticException. With 3 banners, position 7 gives 7 % 3 = 1, so the second banner is
        // shown.
        if (banners.isEmpty() || banners.size() <= position % banners.size()) {
            return;
        }
        holder.bind(banners.get(position % banners.size()));
    }

    // Practically endless so the banners loop when scrolled
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public CardView container;
        public NetworkImageView bannerImage;

        public BannerViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.eltetec_container);
            bannerImage = view.findViewById(R.id.eltetec_banner);
        }

        /**
         * A null item returns before anything is set, so a recycled holder keeps the listener and
         * image from its previous banner.
         */
        public void bind(BannerItem2 item) {
            if (item == null) {
                return;
            }

            // The anonymous listener captures this item, so rebinding a recycled holder replaces
            // it with a listener for the new banner.
            container.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    clickListener.onBannerClick(item);
                }
            });

            bannerImage.setImageUrl(item.getBannerImage(), imageLoader);
        }
    }
}
