/*
 * Default offerwall screen changed only in its presenter, an OfferPageFragment built from this
 * activity and the offer field.
 */
package com.eltetec.offerwall.ui.custom.hana;

import com.eltetec.offerwall.core.OfferPageFragment;
import com.eltetec.offerwall.ui.base.OfferwallBaseView;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;

public class EltetecHanaActivity extends EltetecDefaultActivity {

    @Override
    public OfferwallBaseView createPresenter() {
        return new OfferPageFragment(this, offer);
    }
}
