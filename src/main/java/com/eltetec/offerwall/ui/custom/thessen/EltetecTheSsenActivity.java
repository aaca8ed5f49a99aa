/*
 * Offerwall screen that replaces the header with its own inflated layout. It supplies an
 * OfferSecondPageFragment, built from this activity and its offer, as presenter, and inherits the
 * rest from EltetecDefaultActivity.
 */
package com.eltetec.offerwall.ui.custom.thessen;

import android.view.LayoutInflater;
import android.view.View;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.OfferSecondPageFragment;
import com.eltetec.offerwall.ui.base.OfferwallBaseView;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;

public class EltetecTheSsenActivity extends EltetecDefaultActivity {
    @Override
    public View createHeader(LayoutInflater inflater) {
        return inflater.inflate(R.layout.eltetec_header_thessen, null, false);
    }

    @Override
    public OfferwallBaseView createPresenter() {
        return new OfferSecondPageFragment(this, offer);
    }
}
