/*
 * KT-styled coupon list screen that fills in the hooks of the default coupon activity. Selecting a
 * coupon opens the KT coupon detail screen, the exchange action opens the contact intent, and the
 * rows use a KT item layout in a vertical linear list. A coupon-box card opens the KT coupon box
 * screen. The box icon is tinted with the ticket's offer id. couponBox and couponBoxIcon are
 * assigned only in bindViews, so setupClickListeners and showHeader depend on bindViews having run
 * first.
 */
package com.eltetec.offerwall.ui.ticket.custom.kt;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.OfferwallUtils;
import com.eltetec.offerwall.core.SafeClickListener;
import com.eltetec.offerwall.ui.ticket.custom.basic.EltetecDefaultTicketCouponActivity;

public class EltetecKtTicketCouponActivity extends EltetecDefaultTicketCouponActivity {

    private CardView couponBox;
    private AppCompatImageView couponBoxIcon;

    @Override
    public Intent createAuthIntent(Context context) {
        return new Intent(context, EltetecKtTicketCouponDetailActivity.class);
    }

    @Override
    public void setupClickListeners() {
        super.setupClickListeners();
        couponBox.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // No ELTETEC_OFFERWALL_KT_TICKET_COUPON_BOX extra is added here, so the box screen
                // starts with returnToTicket false and leaving it only finishes it.
                EltetecKtTicketCouponActivity.this.startActivityWith(new Intent(EltetecKtTicketCouponActivity.this, EltetecKtTicketCouponBoxActivity.class));
            }
        });
    }

    @Override
    public Intent createExchangeIntent(Context context) {
        return createContactIntent();
    }

    @Override
    public View createItemView(ViewGroup viewGroup) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView attaches item views itself; the parent is
        // passed only so the layout params of the root resolve.
        return layoutInflater.inflate(R.layout.eltetec_list_item_ticket_coupon_kt, viewGroup, false);
    }

    @Override
    public void bindViews() {
        super.bindViews();
        couponBox = findViewById(R.id.eltetec_coupon_box);
        couponBoxIcon = findViewById(R.id.eltetec_coupon_box_icon);
    }

    @Override
    public void showHeader() {
        super.showHeader();
        // The offer id is used as the tint value, so the box icon follows the ticket's offer
        // styling.
        int offerId = OfferwallUtils.getOfferIdOrDefault(ticket);
        OfferwallUtils.tintImage(couponBoxIcon, offerId);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.eltetec_activity_ticket_coupon_kt;
    }
}
