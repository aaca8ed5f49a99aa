/*
 * Default detail screen whose hooks delegate to base-class helpers: the button label comes from
 * getBridgeKey, the button text is set by updateButtonText and the layout comes from getLayoutId,
 * while setupLayout does nothing and the footer colour is 0.
 */
package com.eltetec.offerwall.ui.custom.basic;

import androidx.appcompat.widget.AppCompatTextView;

import com.eltetec.offerwall.ui.base.EltetecBaseDetailActivity;

public class EltetecDefaultDetailActivity extends EltetecBaseDetailActivity {

    @Override
    public void setupLayout() {

    }

    @Override
    public int getFooterColor() {
        return 0;
    }

    @Override
    public String getButtonLabel() {
        return getBridgeKey();
    }

    @Override
    public void applyButtonStyle(AppCompatTextView textView) {
        updateButtonText(textView);
    }

    @Override
    public int getContentLayoutId() {
        return getLayoutId();
    }

}
