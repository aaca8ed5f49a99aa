/*
 * A list page tied to a fragment, a fixed offer list and a user info object. Most overridden hooks
 * delegate to helpers inherited from BaseOfferList, so the base class decides how views, sorting
 * and launching behave. The page's own state is the list, the provider and an int position.
 * getEmptyTextRes returns that position.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class OfferwallFragmentPage extends BaseOfferList {

    private final Fragment fragment;
    /**
     * Provider returned by getProvider; public and final, so it is fixed for the life of the page.
     */
    public final UserInfo offerwall;
    private final ArrayList<OfferItem> items;
    /**
     * Returned as the empty-text resource id. It defaults to 0 in the three-argument constructor
     * and can be reassigned because it is public and not final.
     */
    public int position;

    public OfferwallFragmentPage(Fragment fragment, UserInfo offerwall,
                                 ArrayList<OfferItem> items) {
        super();
        this.fragment = fragment;
        this.offerwall = offerwall;
        // Stores the caller's list without copying it, and getOffers returns that same instance,
        // so changes by either side are shared.
        this.items = items;
        this.position = 0;
    }

    public OfferwallFragmentPage(Fragment fragment, UserInfo offerwall,
                                 ArrayList<OfferItem> items, int position) {
        super();
        this.fragment = fragment;
        this.offerwall = offerwall;
        this.items = items;
        this.position = position;
    }

    @Override
    public void bindContent(Context context, OfferwallListAdapter adapter, OfferWallHost host) {
    }

    @Override
    public View createContentView(Context context) {
        return createListView(context);
    }

    @Override
    public void startLaunch(ActivityResultLauncher<Intent> launcher, OfferItem item) {
        launchOffer(launcher, item);
    }

    @Override
    public void bindSortLabel(AppCompatTextView sortTextView) {
        cycleSort(sortTextView);
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void onOfferOpen(OfferItem item) {
        openItem(item);
    }

    @Override
    public View createDividerView(ViewGroup parent) {
        return createHeaderView(parent);
    }

    @Override
    public OfferwallViewFactory getItemCallbacks() {
        return createItemCallbacks();
    }

    @Override
    public View createTitleView(ViewGroup parent) {
        return createItemView(parent);
    }

    @Override
    public List<OfferItem> getOffers() {
        return items;
    }

    @Override
    public int getTitleRes() {
        return getSortLabelRes();
    }

    @Override
    public int getEmptyTextRes() {
        return position;
    }

    @Override
    public UserInfo getProvider() {
        return offerwall;
    }

    @Override
    public Intent createLaunchIntent() {
        return createDetailIntent();
    }

    /**
     * True only when the list is non-null, has at least one entry and the first entry reports
     * enabled. A null or empty list gives false.
     */
    public boolean isFirstItemEnabled() {
        if (items != null && !items.isEmpty()) {
            return items.get(0).isEnabled();
        }
        return false;
    }
}
