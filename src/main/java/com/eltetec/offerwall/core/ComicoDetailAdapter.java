/*
 * Offerwall page that differs from its parent only in the intent it builds, which opens
 * EltetecComicoDetailActivity; the constructor passes fragment, user info and offer list straight
 * up.
 */
package com.eltetec.offerwall.core;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.eltetec.offerwall.ui.custom.comico.EltetecComicoDetailActivity;

import java.util.ArrayList;

public class ComicoDetailAdapter extends OfferwallFragmentPage {

    public ComicoDetailAdapter(Fragment fragment, UserInfo userInfo, ArrayList<OfferItem> point) {
        super(fragment, userInfo, point);
    }

    @Override
    public Intent createLaunchIntent() {
        return new Intent(context, EltetecComicoDetailActivity.class);
    }
}
