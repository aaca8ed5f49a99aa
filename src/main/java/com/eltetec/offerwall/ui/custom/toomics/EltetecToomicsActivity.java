/*
 * Offerwall screen that hands EltetecDefaultActivity a ToomicsFooterAdapter, built from this
 * activity and its offer, as its presenter.
 */
package com.eltetec.offerwall.ui.custom.toomics;

import com.eltetec.offerwall.core.ToomicsFooterAdapter;
import com.eltetec.offerwall.ui.base.OfferwallBaseView;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;

public class EltetecToomicsActivity extends EltetecDefaultActivity {
    @Override
    public OfferwallBaseView createPresenter() {
        // Only the presenter differs; everything else comes from EltetecDefaultActivity.
        return new ToomicsFooterAdapter(this, offer);
    }
}
