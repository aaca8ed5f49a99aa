/*
 * Help screen that tints four cards with the ticket's color value and fills three of them with
 * help texts worded for the current offer label. onCreate binds the views, which also fills the
 * content, and then installs the base click listeners; the class adds no listeners of its own.
 */
package com.eltetec.offerwall.ui.ticket.base;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.OfferwallUtils;
import com.eltetec.offerwall.ui.ticket.base.common.EltetecCommonTicketActivity;

public abstract class EltetecBaseTicketHelpActivity extends EltetecCommonTicketActivity {

    private CardView helpCard1;
    private AppCompatTextView helpText1;
    private CardView helpCard2;
    private AppCompatTextView helpText2;
    private CardView helpCard3;
    private AppCompatTextView helpText3;
    /**
     * The fourth card is only tinted; no text view is bound for it.
     */
    private CardView helpCard4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        setupClickListeners();
    }

    @Override
    public boolean requiresUser() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.eltetec_activity_ticket_help;
    }

    @Override
    public void setupClickListeners() {
        super.setupClickListeners();
    }

    @Override
    public void bindViews() {
        super.bindViews();
        helpCard1 = findViewById(R.id.eltetec_help1);
        helpCard2 = findViewById(R.id.eltetec_help2);
        helpCard3 = findViewById(R.id.eltetec_help3);
        helpCard4 = findViewById(R.id.eltetec_help4);
        helpText1 = findViewById(R.id.eltetec_help1_text);
        helpText2 = findViewById(R.id.eltetec_help2_text);
        helpText3 = findViewById(R.id.eltetec_help3_text);
        bindHelpContent();
    }

    private void bindHelpContent() {
        titleView.setText(R.string.eltetec_offerwall_ticket_menu_category1);
        // The same value from getOfferIdOrDefault is used as the background color of all four
        // cards.
        int offerId = OfferwallUtils.getOfferIdOrDefault(ticket);
        helpCard1.setCardBackgroundColor(offerId);
        helpCard2.setCardBackgroundColor(offerId);
        helpCard3.setCardBackgroundColor(offerId);
        helpCard4.setCardBackgroundColor(offerId);
        String offerLabel = OfferwallUtils.getOfferLabel(ticket);
        // selectParticle chooses between the first two ending strings based on the offer label,
        // and the chosen ending is inserted into each of the three help messages.
        String particle = OfferwallUtils.selectParticle(offerLabel, getString(R.string.point_unit_endword1), getString(R.string.point_unit_endword2));
        helpText1.setText(getString(R.string.eltetec_offerwall_ticket_help_content1, particle));
        helpText2.setText(getString(R.string.eltetec_offerwall_ticket_help_content2, particle));
        helpText3.setText(getString(R.string.eltetec_offerwall_ticket_help_content3, particle));
    }
}
