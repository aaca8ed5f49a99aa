/*
 * KB Pay detail screen with the kb detail layout and a white footer. Its initialized flag is
 * cleared right after the base onCreate, as in the IBK detail screen, and setupLayout keeps the
 * default that does nothing.
 */
package com.eltetec.offerwall.ui.custom.kbpay;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultDetailActivity;

public class EltetecKbPayDetailActivity extends EltetecDefaultDetailActivity {

    @Override
    public int getFooterColor() {
        return ContextCompat.getColor(this,R.color.eltetec_white);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInitialized(false);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.eltetec_detail_activity_kb;
    }
}
