/*
 * Default offerwall screen changed only in its presenter, a TabPagerAdapter built from this
 * activity and the offer field.
 */
package com.eltetec.offerwall.ui.custom.fanplus;

import com.eltetec.offerwall.core.TabPagerAdapter;
import com.eltetec.offerwall.ui.base.OfferwallBaseView;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;

public class EltetecFanPlusActivity extends EltetecDefaultActivity {

    @Override
    public OfferwallBaseView createPresenter() {
        return new TabPagerAdapter(this, offer);
    }

}
