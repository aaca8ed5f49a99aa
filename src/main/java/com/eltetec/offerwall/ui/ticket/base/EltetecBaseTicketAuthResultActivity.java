/*
 * Ends the ticket auth flow on a result screen whose layout comes from the subclass. The confirm
 * card, the back button and the system back key all call finishWithIntent. That method opens the
 * subclass's target with CLEAR_TOP and SINGLE_TOP, so an existing instance is brought forward with
 * the activities above it removed, and then closes this screen.
 */
package com.eltetec.offerwall.ui.ticket.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.OfferwallUtils;
import com.eltetec.offerwall.core.SafeClickListener;
import com.eltetec.offerwall.ui.ticket.base.common.EltetecCommonTicketActivity;

public abstract class EltetecBaseTicketAuthResultActivity extends EltetecCommonTicketActivity {
    public CardView confirmCard;

    public abstract int getLayoutRes();

    public abstract Intent createIntent(Context ctx);

    @Override
    public boolean requiresUser() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return getLayoutRes();
    }

    @Override
    public void bindViews() {
        super.bindViews();
        confirmCard = findViewById(R.id.eltetec_confirm);
    }

    @Override
    public void setupClickListeners() {
        super.setupClickListeners();
        // The card is optional in subclass layouts, so a missing id only skips its listener;
        // backButton is inherited and used without a check.
        if (confirmCard != null) {
            confirmCard.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    finishWithIntent();
                }
            });
        }

        backButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                finishWithIntent();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        setupClickListeners();
        applyCardColor();
    }

    public void finishWithIntent() {
        Intent intent = createIntent(this);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityWith(intent);
        finish();
    }

    /**
     * Returns early on the same missing-card case and otherwise tints the card with a color
     * derived from the ticket.
     */
    public void applyCardColor() {
        if (confirmCard == null) {
            return;
        }
        int color = OfferwallUtils.getOfferIdOrDefault(ticket);
        confirmCard.setCardBackgroundColor(color);
    }

    /**
     * Does not call super, because finishWithIntent finishes the activity itself; back therefore
     * always goes to the target screen instead of just popping this one.
     */
    @Override
    public void onBackPressed() {
        finishWithIntent();
    }
}
