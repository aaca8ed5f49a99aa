/*
 * Offerwall screen that hands EltetecDefaultActivity a TmonetOfferwallPage, built from this
 * activity and its offer, as its presenter.
 */
package com.eltetec.offerwall.ui.custom.tmonet;

import com.eltetec.offerwall.core.TmonetOfferwallPage;
import com.eltetec.offerwall.ui.base.OfferwallBaseView;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;

public class EltetecTmonetActivity extends EltetecDefaultActivity {
    @Override
    public OfferwallBaseView createPresenter() {
        // Only the presenter differs; everything else comes from EltetecDefaultActivity.
        return new TmonetOfferwallPage(this, offer);
    }
}
