/*
 * Supplies every hook of EltetecBaseActivity from the base class's own default helpers, so a
 * subclass overrides only what differs. initViews does nothing and getTitleText returns null.
 */
package com.eltetec.offerwall.ui.custom.basic;

import android.view.LayoutInflater;
import android.view.View;

import com.eltetec.offerwall.ui.base.OfferwallBaseView;
import com.eltetec.offerwall.ui.base.EltetecBaseActivity;

public class EltetecDefaultActivity extends EltetecBaseActivity {

    @Override
    public View createHeader(LayoutInflater inflater) {
        return createHeaderView(inflater);
    }

    @Override
    public void initViews() {
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public OfferwallBaseView createPresenter() {
        return createDefaultPresenter();
    }

    @Override
    public boolean hasBackButton() {
        return isHeaderEnabled();
    }

    @Override
    public boolean usesColoredHeader() {
        // Dispatches to isStandardLayout, so a subclass that overrides that method also changes
        // this answer; the IBK screen returns false there and so gets no coloured header.
        return isStandardLayout();
    }

    @Override
    public int getContentLayoutId() {
        return getDefaultLayout();
    }

}
