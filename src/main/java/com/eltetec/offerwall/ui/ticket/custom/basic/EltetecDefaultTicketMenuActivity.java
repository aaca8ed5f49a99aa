/*
 * Tells the base ticket menu which screens of the basic flow its two entries open, the coupon list
 * and the history; each call makes a new intent without extras.
 */
package com.eltetec.offerwall.ui.ticket.custom.basic;

import android.content.Context;
import android.content.Intent;

import com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketMenuActivity;

/** Menu of the basic ticket flow: its coupon list and its history. */
public class EltetecDefaultTicketMenuActivity extends EltetecBaseTicketMenuActivity {
    @Override
    public Intent createCouponListIntent(Context context) {
        return new Intent(context, EltetecDefaultTicketCouponActivity.class);
    }

    @Override
    public Intent createHistoryIntent(Context context) {
        return new Intent(context, EltetecDefaultTicketHistoryActivity.class);
    }
}
