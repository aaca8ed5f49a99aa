/*
 * Offerwall screen that swaps in its own inflated header, turns off the colored header, sets its
 * own title string and supplies an OfferFooterAdapter as presenter. All other behavior comes from
 * EltetecDefaultActivity.
 */
package com.eltetec.offerwall.ui.custom.lpoint;

import android.view.LayoutInflater;
import android.view.View;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.OfferFooterAdapter;
import com.eltetec.offerwall.ui.base.OfferwallBaseView;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;

public class EltetecLpointActivity extends EltetecDefaultActivity {
    @Override
    public View createHeader(LayoutInflater inflater) {
        // Inflated with no parent, so the caller decides where the header is attached.
        return inflater.inflate(R.layout.eltetec_header_lpoint, null, false);
    }

    @Override
    public boolean usesColoredHeader() {
        return false;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.eltetec_offerwall_lpoint_title);
    }

    @Override
    public OfferwallBaseView createPresenter() {
        return new OfferFooterAdapter(this, offer);
    }
}
