/*
 * Adapts OfferwallFragmentPage for one offerwall variant by supplying its own divider layout and
 * the activity opened for an offer's detail. The fragment, request and offer list go straight to
 * the base class.
 */
package com.eltetec.offerwall.core;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.custom.lezhin.EltetecLezhinDetailActivity;

import java.util.ArrayList;

/**
 * 레진 오퍼월 어댑터
 */
public class LezhinOfferAdapter extends OfferwallFragmentPage {

    public LezhinOfferAdapter(Fragment fragment, UserInfo request, ArrayList<OfferItem> offerItems) {
        super(fragment, request,offerItems);
    }

    @Override
    public View createDividerView(ViewGroup parent) {
        // Inflated with attachToRoot false, so the caller is the one that adds the returned view
        // to parent.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_header_view_lezhin, parent, false);
    }
    @Override
    public Intent createLaunchIntent() {
        // Uses the context field inherited from the base page.
        return new Intent(context, EltetecLezhinDetailActivity.class);
    }

}
