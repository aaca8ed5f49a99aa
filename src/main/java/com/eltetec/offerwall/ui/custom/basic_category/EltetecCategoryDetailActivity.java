/*
 * Category detail screen that changes only the content layout: the finnq layout when
 * AdNetworkChecks.isGroupB is true for this context, otherwise the lpoint layout.
 */
package com.eltetec.offerwall.ui.custom.basic_category;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.AdNetworkChecks;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultDetailActivity;

public class EltetecCategoryDetailActivity extends EltetecDefaultDetailActivity {

    @Override
    public int getContentLayoutId() {
        if(AdNetworkChecks.isGroupB(this))
            return R.layout.eltetec_detail_activity_finnq;

        return R.layout.eltetec_detail_activity_lpoint;
    }

}
