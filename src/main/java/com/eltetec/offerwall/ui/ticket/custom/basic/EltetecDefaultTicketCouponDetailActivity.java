/*
 * Points the base coupon detail at the basic flow's screens: its layout, the coupon list, and the
 * SMS check that an exchange goes through.
 */
package com.eltetec.offerwall.ui.ticket.custom.basic;

import android.content.Context;
import android.content.Intent;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketCouponDetailActivity;

/** Coupon detail of the basic ticket flow. */
public class EltetecDefaultTicketCouponDetailActivity extends EltetecBaseTicketCouponDetailActivity {
    @Override
    public int getCouponLayout() {
        return R.layout.eltetec_activity_ticket_coupon_detail;
    }

    @Override
    public Intent createListIntent(Context context) {
        return new Intent(context, EltetecDefaultTicketCouponActivity.class);
    }

    @Override
    public Intent createExchangeIntent(Context context) {
        return new Intent(context, EltetecDefaultTicketAuthActivity.class);
    }

    public Intent createAuthIntent(Context context) {
        return new Intent(context, EltetecDefaultTicketAuthResultActivity.class);
    }
}
