/*
 * Offerwall list screen for category offers. It uses the eltetec_header_lpoint header, picks the
 * title string from the offer's menu category, turns off the coloured header and presents offers
 * through a FilterTabAdapter built from this activity and the offer.
 */
package com.eltetec.offerwall.ui.custom.basic_category;

import android.view.LayoutInflater;
import android.view.View;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.FilterTabAdapter;
import com.eltetec.offerwall.ui.base.OfferwallBaseView;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;

public class EltetecCategoryActivity extends EltetecDefaultActivity {

    @Override
    public View createHeader(LayoutInflater inflater){
        return inflater.inflate(R.layout.eltetec_header_lpoint, null, false);
    }

    @Override
    public String getTitleText() {
        // Stays 0, meaning no title resource, when offer is null or the category is outside 1 to
        // 4; for example category 5 makes the method return null.
        int headerTitle = 0;
        if(offer != null){
            switch (offer.getMenuCategory()) {
                case 1:
                    headerTitle = R.string.eltetec_offerwall_lpoint_title_finance;
                    break;
                case 2:
                    headerTitle = R.string.eltetec_offerwall_lpoint_title_cpa;
                    break;
                case 3:
                    headerTitle = R.string.eltetec_offerwall_lpoint_title_social;
                    break;
                case 4:
                    headerTitle = R.string.eltetec_offerwall_lpoint_title_cps;
                    break;
            }
        }

        String titleText = null;
        if (headerTitle != 0) {
            titleText = getString(headerTitle);
        }
        return titleText;
    }

    @Override
    public boolean usesColoredHeader() {
        // Fixed at false, unlike the inherited version, which follows isStandardLayout.
        return false;
    }

    @Override
    public OfferwallBaseView createPresenter() {
        return new FilterTabAdapter(this, offer);
    }

}
