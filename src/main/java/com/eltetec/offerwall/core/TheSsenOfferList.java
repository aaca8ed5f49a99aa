/*
 * Offer list page that inflates its own row layout for the title view and builds its launch intent
 * for a dedicated detail activity. Everything else comes from OfferwallFragmentPage.
 */
package com.eltetec.offerwall.core;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.custom.thessen.EltetecTheSsenDetailActivity;

import java.util.ArrayList;

public class TheSsenOfferList extends OfferwallFragmentPage {
    public TheSsenOfferList(Fragment fragment, UserInfo host, ArrayList<OfferItem> offers) {
        super(fragment, host, offers);
    }

    @Override
    public View createTitleView(ViewGroup parent) {
        // Inflated with attachToRoot set to false, so the caller decides where the view is added.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_item_thessen, parent, false);
    }

    @Override
    public Intent createLaunchIntent() {
        // Uses the page's inherited context, and the intent is created without extras.
        return new Intent(context, EltetecTheSsenDetailActivity.class);
    }
}
