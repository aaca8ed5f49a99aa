/*
 * Specializes OfferwallFragmentPage for a fan-plus list. Items launch
 * EltetecFanPlusDetailActivity, and the title row gets a dedicated layout only for type-three
 * offerwalls.
 */
package com.eltetec.offerwall.core;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.custom.fanplus.EltetecFanPlusDetailActivity;

import java.util.ArrayList;

public class FanPlusListAdapter extends OfferwallFragmentPage {

    public FanPlusListAdapter(Fragment fragment, UserInfo userInfo, ArrayList<OfferItem> dataList) {
        super(fragment, userInfo, dataList);
    }

    @Override
    public Intent createLaunchIntent() {
        // Each item opens EltetecFanPlusDetailActivity.
        return new Intent(context, EltetecFanPlusDetailActivity.class);
    }

    @Override
    public View createTitleView(ViewGroup parent) {
        // Inflating with attachToRoot false applies the parent's layout params but leaves
        // attaching to the caller. Other offerwall types fall back to the inherited
        // createItemView.
        if (OfferwallUtils.isTypeThree(offerwall)) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_item_fanplus, parent, false);
        } else {
            return createItemView(parent);
        }
    }
}
