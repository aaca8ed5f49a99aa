/*
 * Gives the base bridge screen its layout and the default item view; everything else the screen
 * does comes from EltetecBaseBridgeActivity.
 */
package com.eltetec.offerwall.ui.bridge.custom.lg;

import android.view.View;
import android.view.ViewGroup;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.bridge.base.EltetecBaseBridgeActivity;

/** The bridge screen that startEltetecOfferwallCustomizedContents opens: the default item layout. */
public class EltetecLgBridgeActivity extends EltetecBaseBridgeActivity {
    @Override
    public View createItemView(ViewGroup parent) {
        return inflateDefaultItem(parent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.eltetec_activity_bridge;
    }
}
