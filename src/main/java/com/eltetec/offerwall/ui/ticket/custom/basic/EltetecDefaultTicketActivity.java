/*
 * Binds the base ticket screen to the basic layout set. The header and rows use the shared coupon
 * view, items sit in a two-column grid, and coupons passed to showCoupons go straight to
 * updateCouponList. Each navigation hook returns an intent for one basic-screen class; for
 * example, createPointIntent opens the menu screen and createHelpIntent opens the history screen.
 */
package com.eltetec.offerwall.ui.ticket.custom.basic;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.OfferwallTicketCoupon;
import com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketActivity;

import java.util.List;

public class EltetecDefaultTicketActivity extends EltetecBaseTicketActivity {

    @Override
    public int getLayoutRes() {
        return R.layout.eltetec_activity_ticket;
    }

    @Override
    public View createHeaderView(ViewGroup parent) {
        return createCouponView(parent);
    }

    @Override
    public OfferwallTicketCoupon getTicketItem() {
        // Returns the base class's default coupon rather than building one here.
        return createDefaultCoupon();
    }


    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(this, 2);
    }

    @Override
    public void onDataBound() {

    }

    @Override
    public void showCoupons(List<OfferwallTicketCoupon> coupons) {
        updateCouponList(coupons);
    }

    @Override
    public Intent createPointIntent(Context context) {
        return new Intent(context, EltetecDefaultTicketMenuActivity.class);
    }

    @Override
    public Intent createMoreIntent(Context context) {
        return new Intent(context, EltetecDefaultTicketHelpActivity.class);
    }

    @Override
    public Intent createEarnIntent(Context context) {
        return new Intent(context, EltetecDefaultTicketCouponActivity.class);
    }

    @Override
    public Intent createCouponDetailIntent(Context context) {
        return new Intent(context, EltetecDefaultTicketCouponDetailActivity.class);
    }

    @Override
    public Intent createHelpIntent(Context context) {
        return new Intent(context, EltetecDefaultTicketHistoryActivity.class);
    }
}
