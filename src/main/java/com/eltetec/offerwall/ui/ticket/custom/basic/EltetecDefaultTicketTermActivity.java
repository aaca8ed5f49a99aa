/*
 * Basic terms screen that uses the basic term layout and opens the basic ticket screen after
 * consent.
 */
package com.eltetec.offerwall.ui.ticket.custom.basic;

import android.content.Context;
import android.content.Intent;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.EltetecPrefs;
import com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketTermActivity;

public class EltetecDefaultTicketTermActivity extends EltetecBaseTicketTermActivity {

    @Override
    public int getContentLayoutId() {
        return R.layout.eltetec_activity_ticket_term;
    }

    @Override
    public Intent createNextIntent(Context context) {
        return new Intent(context, EltetecDefaultTicketActivity.class);
    }


    @Override
    public String getSiteCode() {
        // The stored public key selects the site code: one specific key returns itself, and every
        // other key returns the fixed fallback code.
        String pubKey = EltetecPrefs.getInstance().getPubKey(this);
        String SDK_SITE_CODE = (pubKey.equals("911626")) ? "911626" : "910693";
        return SDK_SITE_CODE;
    }
}
