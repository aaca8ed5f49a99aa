/*
 * Default offerwall screen whose only change is the presenter: createPresenter supplies a
 * ContactDialog built from this activity and its offer.
 */
package com.eltetec.offerwall.ui.custom.lezhin;

import com.eltetec.offerwall.core.ContactDialog;
import com.eltetec.offerwall.ui.base.OfferwallBaseView;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;

public class EltetecLezhinActivity extends EltetecDefaultActivity {
    @Override
    public OfferwallBaseView createPresenter() {
        return new ContactDialog(this, offer);
    }
}
