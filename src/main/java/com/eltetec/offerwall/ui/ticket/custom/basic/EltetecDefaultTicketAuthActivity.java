/*
 * Tells the base SMS-check screen where to go next, which is the basic flow's result screen.
 */
package com.eltetec.offerwall.ui.ticket.custom.basic;

import android.content.Context;
import android.content.Intent;

import com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketAuthActivity;

/**
 * SMS check of the basic ticket flow: the code sent to the phone buys the coupon, and the result
 * screen follows.
 */
public class EltetecDefaultTicketAuthActivity extends EltetecBaseTicketAuthActivity {
    @Override
    public Intent createIntent(Context ctx) {
        // A new intent on each call, with no extras put on it here.
        return new Intent(ctx, EltetecDefaultTicketAuthResultActivity.class);
    }
}
