package com.eltetec.offerwall.core;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.eltetec.offerwall.ui.custom.hana.EltetecHanaDetailActivity;

import java.util.ArrayList;

/**
 * List page whose only difference is that tapping an offer opens EltetecHanaDetailActivity.
 */
public class HanaOfferList extends OfferwallFragmentPage {
    public HanaOfferList(Fragment fragment, UserInfo host, ArrayList<OfferItem> offers) {
        super(fragment, host, offers);
    }

    @Override
    public Intent createLaunchIntent() {
        return new Intent(context, EltetecHanaDetailActivity.class);
    }
}
