/*
 * Supplies the list page's views and launch behaviour on top of OfferwallFragmentPage. When the
 * offerwall is type three, each view comes from a dedicated Toomics layout; otherwise the base
 * class's builders are used. Offers open EltetecToomicsDetailActivity.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.custom.toomics.EltetecToomicsDetailActivity;

import java.util.ArrayList;

public class ToomicsOfferAdapter extends OfferwallFragmentPage {

    public ToomicsOfferAdapter(Fragment fragment, UserInfo offerwall, ArrayList<OfferItem> data) {
        super(fragment, offerwall, data);
    }

    @Override
    public View createContentView(Context context) {
        if (OfferwallUtils.isTypeThree(offerwall)) {
            // Inflated with no parent, so the root's layout parameters from the XML are not
            // applied here.
            return LayoutInflater.from(context).inflate(R.layout.eltetec_list_view_toomics, null, false);
        } else {
            return createListView(context);
        }
    }

    @Override
    public void startLaunch(ActivityResultLauncher<Intent> currentLaunchBuilder, OfferItem adInfo) {
        // The isEmpty check also covers a null icon URL. Only the exact value "Y" goes to
        // installOffer; anything else, including null or empty, goes to launchOffer.
        if (!TextUtils.isEmpty(adInfo.getIconUrl()) && adInfo.getIconUrl().equals("Y")) {
            installOffer(adInfo);
        } else {
            launchOffer(currentLaunchBuilder, adInfo);
        }
    }

    @Override
    public Intent createLaunchIntent() {
        return new Intent(this.context, EltetecToomicsDetailActivity.class);
    }

    @Override
    public View createDividerView(ViewGroup parent) {
        if (OfferwallUtils.isTypeThree(offerwall)) {
            // The parent is passed with attachToRoot false, so layout parameters come from the
            // parent while attaching is left to the caller.
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_header_view_toomics, parent, false);
        } else {
            return createHeaderView(parent);
        }
    }

    @Override
    public View createTitleView(ViewGroup parent) {
        if (OfferwallUtils.isTypeThree(offerwall)) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_item_toomics, parent, false);
        } else {
            return createItemView(parent);
        }
    }
}
