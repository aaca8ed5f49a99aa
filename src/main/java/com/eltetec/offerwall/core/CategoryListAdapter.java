/*
 * Offer page for the category list that opens EltetecCategoryDetailActivity for details and picks
 * one of two row layouts depending on AdNetworkChecks.isGroupB. When a host result arrives,
 * bindContent drops each offer whose id is in the host's history. It then removes those ids from
 * the history, so both lists stay in step.
 */
package com.eltetec.offerwall.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.custom.basic_category.EltetecCategoryDetailActivity;

import java.util.ArrayList;

/**
 * A category page whose detail screen is EltetecCategoryDetailActivity.
 */
public class CategoryListAdapter extends OfferwallFragmentPage {
    private static final String TAG = "n1";

    public CategoryListAdapter(Fragment context, UserInfo data, ArrayList<OfferItem> list) {
        super(context, data, list);
    }

    @Override
    public Intent createLaunchIntent() {
        return new Intent(context, EltetecCategoryDetailActivity.class);
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void bindContent(Context context, OfferwallListAdapter adapter, OfferWallHost parsed) {
        // Returns with nothing changed when there are no offers, no host, an empty history or no
        // adapter.
        if (getOffers() == null || getOffers().size() <= 0) return;
        if (parsed == null) return;
        if (parsed.getHistory() == null || parsed.getHistory().size() <= 0) return;
        if (adapter == null) return;
        ArrayList<String> checkPackageIdList = new ArrayList<>();
        try {
            // Walks from the end so remove(i) only shifts entries already visited; e.g. with
            // offers [a,b,c] and history [b], i=1 removes b and i=0 still reads a.
            for (int i = getOffers().size() - 1; i >= 0; i--) {
                if (parsed.getHistory().contains(getOffers().get(i).getId())) {
                    checkPackageIdList.add(getOffers().get(i).getId());
                    getOffers().remove(i);
                }
            }
            // Removes only the ids matched above from the history, again back to front; history
            // ids with no matching offer stay.
            for (int i = parsed.getHistory().size() - 1; i >= 0; i--) {
                if (checkPackageIdList.contains(parsed.getHistory().get(i))) {
                    parsed.getHistory().remove(i);
                }
            }
            // An exception thrown by either loop is printed and swallowed, which skips this
            // refresh.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View createTitleView(ViewGroup parent) {
        // The layout choice checks the page's own context field, not the parent's context.
        if (AdNetworkChecks.isGroupB(context)) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_item_finnq, parent, false);
        } else {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_item_bar_premium, parent, false);
        }
    }
}
