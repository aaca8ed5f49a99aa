/*
 * Shows purchased coupon tickets in a RecyclerView: one header row at position 0, then one row per
 * CouponItem. Each position is its own view type, so position 0 inflates the header layout and
 * every other position inflates the ticket layout. Ticket rows then bind the item at position − 1.
 * The list passed in is kept and refilled by replaceTickets. The session supplies the color used
 * for the point and coupon-number text.
 */
package com.eltetec.offerwall.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.util.network.tools.ImageLoader;
import com.eltetec.offerwall.util.network.tools.NetworkImageView;

import java.util.List;

public class TicketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Taken from NetworkHolder and handed to NetworkImageView to fetch each ticket image.
     */
    private final ImageLoader imageLoader;
    private final Context context;
    private final UserInfo session;
    /**
     * The constructor keeps the caller's list without copying it, so replaceTickets also changes
     * that list.
     */
    private final List<CouponItem> tickets;

    public TicketAdapter(Context context, UserInfo session, List<CouponItem> tickets) {
        this.context = context;
        this.session = session;
        this.tickets = tickets;
        this.imageLoader = NetworkHolder.getInstance(context);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void replaceTickets(List<CouponItem> list) {
        tickets.clear();
        tickets.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, 3 tickets give 4 rows, at positions 0 to 3.
        return tickets.size() + 1; //header 때문에 하나추가
    }

    @Override
    public int getItemViewType(int position) {
        // Because the type equals the position, recycled holders are pooled per position;
        // onCreateViewHolder only needs to tell 0 apart from the rest.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof TicketViewHolder) {
            // Keeps position − 1 a valid index; e.g. with 3 tickets, position 3 binds index 2.
            if(tickets.size() >= position) {
                ((TicketViewHolder) holder).bind(tickets.get(position - 1));
            }
        } else {
            ((HeaderViewHolder) holder).bind();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 is the header row.
        if(viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_item_coupon_box_ticket_header_kt, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_item_coupon_box_ticket_kt, parent, false);
            return new TicketViewHolder(view);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * The header binds no data.
         */
        public void bind() {

        }
    }

    public class TicketViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once in bindViews and reused on every bind of this holder.
         */
        public NetworkImageView image;
        public AppCompatTextView name;
        public AppCompatTextView point;
        public AppCompatTextView payDate;
        public AppCompatTextView expireDate;
        public AppCompatTextView couponNum;
        public FrameLayout shopButton;
        public AppCompatTextView shopText;

        public TicketViewHolder(@NonNull View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        public void bindViews(View itemView) {
            image = itemView.findViewById(R.id.eltetec_image);
            name = itemView.findViewById(R.id.eltetec_name);
            point = itemView.findViewById(R.id.eltetec_point);
            payDate = itemView.findViewById(R.id.eltetec_pay_date);
            expireDate = itemView.findViewById(R.id.eltetec_expire_date);
            couponNum = itemView.findViewById(R.id.eltetec_coupon_num);
            shopButton = itemView.findViewById(R.id.eltetec_shop);
            shopText = itemView.findViewById(R.id.eltetec_shop_text);
        }

        @SuppressLint("SetTextI18n")
        public void bind(CouponItem ticket) {
            image.setImageUrl(ticket.getImageUrl(), imageLoader);
            name.setText(ticket.getName());
            // The point is formatted by formatNumber and inserted into the unit string resource.
            point.setText(context.getString(R.string.eltetec_offerwall_kt_ticket_point_unit, OfferwallUtils.formatNumber(ticket.getPoint())));
            payDate.setText(context.getString(R.string.eltetec_offerwall_kt_ticket_coupon_box_pay, OfferwallUtils.formatDateText(context, ticket.getPayDate())));
            expireDate.setText(context.getString(R.string.eltetec_offerwall_kt_ticket_coupon_box_expire, OfferwallUtils.formatDateText(context, ticket.getExpireDate())));
            couponNum.setText(ticket.getCouponNum());

            // The shop button shows only when both link and label are non-empty; setting GONE
            // otherwise also hides it on a recycled row.
            if(!TextUtils.isEmpty(ticket.getShopLink()) && !TextUtils.isEmpty(ticket.getShopText())) {
                shopButton.setVisibility(View.VISIBLE);
                shopText.setText(ticket.getShopText());
            } else {
                shopButton.setVisibility(View.GONE);
            }

            // The same session color goes to point and coupon number on every bind.
            int color = OfferwallUtils.getOfferIdOrDefault(session);
            point.setTextColor(color);
            couponNum.setTextColor(color);

            // The listener is replaced on each bind so a click opens the link of the ticket now
            // shown.
            bindShopClick(ticket);
        }

        public void bindShopClick(CouponItem ticket) {
            shopButton.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View view) {
                    OfferwallUtils.openUrl(context, ticket.getShopLink());
                }
            });
        }

    }

}
