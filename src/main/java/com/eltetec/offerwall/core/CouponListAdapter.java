/*
 * Binds a list of OfferwallTicketCoupon rows whose views come from an ItemRenderer, which also
 * receives the taps. The adapter keeps its own copy of the coupons, and setItems replaces it as a
 * whole. Each holder looks up its child views once. bind then sets the image, texts, point
 * visibility and click target for the coupon at that position. Whether the row or its button takes
 * the tap is fixed per adapter by rowClickable, except for the placeholder row.
 */
package com.eltetec.offerwall.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.util.network.tools.ImageLoader;
import com.eltetec.offerwall.util.network.tools.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Coupon rows of the ticket screens. The renderer builds each row's view and takes its taps: the
 * placeholder coupon (index -1, built from resources by the ticket home) goes to recycle, any other
 * coupon to bind. Rows that are not clickable as a whole pass a tap on their button to unbind.
 */
public class CouponListAdapter extends RecyclerView.Adapter<CouponListAdapter.CouponViewHolder> {

    private final Context context;
    private final UserInfo userInfo;
    /**
     * A private copy: later changes to the caller's list show only after setItems.
     */
    private final List<OfferwallTicketCoupon> items = new ArrayList<>();
    /** The ticket home shows each coupon's price; the coupon list shows brand and name only. */
    private final boolean showPoint;
    /**
     * When false, only the row's confirm button takes taps, and those go to renderer.unbind.
     */
    private final boolean rowClickable;
    private final ItemRenderer renderer;
    private final ImageLoader imageLoader;

    public CouponListAdapter(Context context, UserInfo userInfo, List<OfferwallTicketCoupon> items,
                             boolean showPoint, boolean rowClickable, ItemRenderer renderer) {
        this.context = context;
        this.userInfo = userInfo;
        this.showPoint = showPoint;
        this.rowClickable = rowClickable;
        this.renderer = renderer;
        this.imageLoader = NetworkHolder.getInstance(context);
        if (items != null) {
            this.items.addAll(items);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<OfferwallTicketCoupon> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // The whole list is redrawn, since nothing tracks which rows changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is one view type only: every row, the placeholder included, uses the renderer's
        // layout.
        return new CouponViewHolder(renderer.createView(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull CouponViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    public class CouponViewHolder extends RecyclerView.ViewHolder {
        public NetworkImageView image;
        public AppCompatTextView brand;
        public AppCompatTextView name;
        public AppCompatTextView point;
        public View button;

        public CouponViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.eltetec_image);
            brand = itemView.findViewById(R.id.eltetec_brand);
            name = itemView.findViewById(R.id.eltetec_name);
            point = itemView.findViewById(R.id.eltetec_point);
            // The renderer's layout may lack this view, so bind checks it for null before use.
            button = itemView.findViewById(R.id.eltetec_confirm);
        }

        public void bind(OfferwallTicketCoupon coupon) {
            // The placeholder keeps resource ids in point (a string) and extra (a drawable).
            boolean placeholder = coupon.getIndex() == -1;
            // Both image calls run for every row, so a reused holder does not keep the previous
            // coupon's image settings.
            image.setDefaultImageResId(placeholder ? coupon.getExtra() : 0);
            image.setImageUrl(placeholder ? null : coupon.getImage(), imageLoader);
            brand.setText(coupon.getBrand());
            name.setText(coupon.getName());
            if (placeholder) {
                // Here point holds a string resource id, so the int overload of setText loads that
                // resource.
                point.setText(coupon.getPoint());
            } else if (showPoint) {
                // For real coupons, point is a number that OfferwallUtils formats together with
                // the user's data.
                point.setText(OfferwallUtils.formatPointPair(coupon.getPoint(), userInfo));
            }
            // Visibility is set on every bind because holders are reused between rows.
            point.setVisibility(placeholder || showPoint ? View.VISIBLE : View.GONE);
            point.setTextColor(OfferwallUtils.getOfferIdOrDefault(userInfo));

            SafeClickListener click = new SafeClickListener() {
                @Override
                public void onSafeClick(View view) {
                    // The branches use values captured at bind time, so a tap acts on the coupon
                    // this holder showed when it was last bound.
                    if (placeholder) {
                        renderer.recycle();
                    } else if (rowClickable) {
                        renderer.bind(coupon);
                    } else {
                        renderer.unbind(coupon);
                    }
                }
            };
            // Listeners are set anew on every bind and replace those from the holder's previous
            // row.
            if (rowClickable || placeholder) {
                itemView.setOnClickListener(click);
            } else if (button != null) {
                button.setOnClickListener(click);
            }
        }
    }
}
