/*
 * Fills in the base result screen's layout and the screen that leaving opens. After the base
 * onCreate has run, it hides the progress view that bindViews looked up.
 */
package com.eltetec.offerwall.ui.ticket.custom.basic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketAuthResultActivity;

/**
 * Result of a coupon purchase in the basic ticket flow; leaving it goes back to the ticket home.
 * The result is shown once the screen is built (onDataBound), which also takes the loading view
 * away.
 */
public class EltetecDefaultTicketAuthResultActivity extends EltetecBaseTicketAuthResultActivity {
    public View loadingView;

    @Override
    public int getLayoutRes() {
        return R.layout.eltetec_activity_ticket_auth_result;
    }

    @Override
    public Intent createIntent(Context ctx) {
        // createIntent and createTicketIntent lead to the same place, the basic ticket home.
        return createTicketIntent(ctx);
    }

    public Intent createTicketIntent(Context context) {
        return new Intent(context, EltetecDefaultTicketActivity.class);
    }

    @Override
    public void bindViews() {
        super.bindViews();
        loadingView = findViewById(R.id.eltetec_progress);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // onDataBound runs only after the base onCreate; if loadingView has not been found by
        // then, hideLoading leaves the view untouched.
        super.onCreate(savedInstanceState);
        onDataBound();
    }

    public void onDataBound() {
        hideLoading();
    }

    public void hideLoading() {
        // The layout may lack the progress view, and then nothing is hidden.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }
}
