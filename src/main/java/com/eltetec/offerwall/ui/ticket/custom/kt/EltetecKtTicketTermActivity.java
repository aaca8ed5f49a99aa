/*
 * Adapts the default ticket-term screen for one site: it returns a fixed site code and its own
 * layout, hides the title view, and fills the content view with a formatted string built from the
 * ticket title. The next screen it opens is EltetecKtTicketActivity.
 */
package com.eltetec.offerwall.ui.ticket.custom.kt;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.ticket.custom.basic.EltetecDefaultTicketTermActivity;

public class EltetecKtTicketTermActivity extends EltetecDefaultTicketTermActivity {

    @Override
    public String getSiteCode() {
        return "910913";
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.eltetec_activity_ticket_term_kt;
    }

    @Override
    public void applyTermTheme() {
        super.applyTermTheme();
        titleView.setVisibility(View.GONE);
        contentView.setText(getString(R.string.eltetec_offerwall_kt_ticket_term_sub_title, getTicketTitle()));
    }

    @Override
    public Intent createNextIntent(Context context) {
        return new Intent(context, EltetecKtTicketActivity.class);
    }

}
