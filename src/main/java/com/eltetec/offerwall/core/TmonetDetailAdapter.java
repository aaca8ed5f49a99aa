/*
 * An OfferwallFragmentPage whose only addition is the launch intent, which targets
 * EltetecTmonetDetailActivity from the inherited context; the fragment, user info and item list go
 * unchanged to the superclass.
 */
package com.eltetec.offerwall.core;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.eltetec.offerwall.ui.custom.tmonet.EltetecTmonetDetailActivity;

import java.util.ArrayList;

public class TmonetDetailAdapter extends OfferwallFragmentPage {
    public TmonetDetailAdapter(Fragment fragment, UserInfo userInfo, ArrayList<OfferItem> itemList) {
        super(fragment, userInfo, itemList);
    }

    @Override
    public Intent createLaunchIntent() {
        return new Intent(context, EltetecTmonetDetailActivity.class);
    }
}
