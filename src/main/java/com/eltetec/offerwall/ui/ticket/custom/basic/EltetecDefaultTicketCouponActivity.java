/*
 * Supplies the base coupon screen with the basic layout, the shared coupon item view and a
 * two-column grid. It also maps the two navigation hooks: createExchangeIntent opens the menu
 * screen and createAuthIntent opens the coupon detail screen.
 */
package com.eltetec.offerwall.ui.ticket.custom.basic;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketCouponActivity;

public class EltetecDefaultTicketCouponActivity extends EltetecBaseTicketCouponActivity {

    @Override
    public int getLayoutRes() {
        return R.layout.eltetec_activity_ticket_coupon;
    }

    @Override
    public View createItemView(ViewGroup parent) {
        return createCouponView(parent);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(this, 2);
    }

    @Override
    public Intent createExchangeIntent(Context context) {
        return new Intent(context, EltetecDefaultTicketMenuActivity.class);
    }

    @Override
    public Intent createAuthIntent(Context context) {
        return new Intent(context, EltetecDefaultTicketCouponDetailActivity.class);
    }
}
