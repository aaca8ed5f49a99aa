/*
 * Detail screen that keeps all behavior of EltetecDefaultDetailActivity and only points it at its
 * own content layout.
 */
package com.eltetec.offerwall.ui.custom.lpoint;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultDetailActivity;

public class EltetecLpointDetailActivity extends EltetecDefaultDetailActivity {
    @Override
    public int getContentLayoutId() {
        return R.layout.eltetec_detail_activity_lpoint;
    }
}
