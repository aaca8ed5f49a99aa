/*
 * Dialog variant that keeps the parent's default behaviour, handing the list and tab position
 * unchanged to filterByTab and using the default tab titles.
 */
package com.eltetec.offerwall.core;

import java.util.ArrayList;
import java.util.List;

public class FilterTabAdapter extends BaseDialogFragment {

    public FilterTabAdapter(androidx.fragment.app.FragmentActivity activity, UserInfo userInfo) {
        super(activity, userInfo);
    }

    @Override
    public ArrayList<OfferItem> filterItems(ArrayList<OfferItem> items, int position) {
        return this.filterByTab(items, position);
    }

    @Override
    public List<Integer> getTabTitleIds() {
        return this.getDefaultTabTitleIds();
    }
}
