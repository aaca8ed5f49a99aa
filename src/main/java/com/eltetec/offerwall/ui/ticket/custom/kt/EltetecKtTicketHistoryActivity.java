/*
 * KT-styled point history screen over the default history activity. It supplies the KT layout and
 * filter dialog strings, relabels the point text after the base theme, and routes detail taps to
 * the contact intent.
 */
package com.eltetec.offerwall.ui.ticket.custom.kt;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.ticket.custom.basic.EltetecDefaultTicketHistoryActivity;

public class EltetecKtTicketHistoryActivity extends EltetecDefaultTicketHistoryActivity {

    @Override
    public Intent createDetailIntent(Context context) {
        return createContactIntent();
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        // The point label uses the KT wording and replaces the base text set in super.applyTheme.
        myPointText.setText(R.string.eltetec_offerwall_kt_ticket_my_point);
        updateTitle();
    }

    @Override
    public int getHistoryLayout() {
        return R.layout.eltetec_activity_ticket_history_kt;
    }

    @Override
    public Dialog createFilterDialog() {
        // Builds the filter dialog with the KT search title and confirm texts. The leading 0 is
        // passed unchanged to buildFilterDialog.
        return buildFilterDialog(0, R.string.eltetec_offerwall_kt_ticket_history_search, R.string.eltetec_offerwall_kt_ticket_history_search_confirm);
    }

}
