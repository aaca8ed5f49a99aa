/*
 * Gives the base history screen its basic layout and the search filter dialog, and supplies no
 * detail screen.
 */
package com.eltetec.offerwall.ui.ticket.custom.basic;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketHistoryActivity;

public class EltetecDefaultTicketHistoryActivity extends EltetecBaseTicketHistoryActivity {

    @Override
    public int getHistoryLayout() {
        return R.layout.eltetec_activity_ticket_history;
    }

    @Override
    public Intent createDetailIntent(Context context) {
        // Null means there is no detail screen; if it is passed to startActivityWith, nothing is
        // started.
        return null;
    }

    @Override
    public Dialog createFilterDialog() {
        return createSearchFilterDialog();
    }
}
