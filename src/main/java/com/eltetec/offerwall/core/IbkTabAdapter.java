/*
 * Dialog variant with three offer tabs, a side-gap tab view, a premium footer and a white
 * background. getTabTitleIds and getTabPosition both read the locked flag of the user's view info,
 * so the third tab and any jump to it disappear together. filterItems splits offers by offer type
 * and CPS flag to match the tab order.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.eltetec.offerwall.R;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class IbkTabAdapter extends BaseDialogFragment {

    public IbkTabAdapter(androidx.fragment.app.FragmentActivity activity, UserInfo userInfo) {
        super(activity, userInfo);
    }

    @Override
    public View createTabView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(R.layout.eltetec_tab_view_side_gap, null, false);
    }

    @Override
    public boolean applyBackground() {
        this.rootView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.eltetec_white));
        // Paints the root view white itself before returning false.
        return false;
    }

    @Override
    public View createFooterView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.eltetec_footer_bar_premium, null, false);
    }

    @Override
    public ArrayList<OfferItem> filterItems(ArrayList<OfferItem> items, int position) {
        ArrayList<OfferItem> filteredItems = new ArrayList<>();
        // Null or empty input, or a position outside 0 to 2, yields an empty new list; the input
        // list is never modified.
        if (items != null && items.size() > 0) {
            int i;
            if (position == 0) {
                for (i = 0; i < items.size(); ++i) {
                    // Tab 0 takes the rest, type 3 goes to tab 1, and type 4 or any CPS offer goes
                    // to tab 2. A CPS offer of type 3 therefore appears in both tab 1 and tab 2.
                    if (items.get(i).getOfferType() != 3 && items.get(i).getOfferType() != 4 && !items.get(i).isCps()) {
                        filteredItems.add(items.get(i));
                    }
                }
            } else if (position == 1) {
                for (i = 0; i < items.size(); ++i) {
                    if (items.get(i).getOfferType() == 3) {
                        filteredItems.add(items.get(i));
                    }
                }
            } else if (position == 2) {
                for (i = 0; i < items.size(); ++i) {
                    if (items.get(i).getOfferType() == 4 || items.get(i).isCps()) {
                        filteredItems.add(items.get(i));
                    }
                }
            }
        }

        return filteredItems;
    }

    @Override
    public int getTabPosition() {
        int position = 0;
        // Categories 1 and 2 open tab 0, 3 opens tab 1, and 4 opens tab 2 only when the third tab
        // exists; when locked, category 4 falls back to 0. getMenuCategory has already mapped
        // out-of-range values to 1.
        switch (this.getUserInfo().getMenuCategory()) {
            case 1:
            case 2:
                position = 0;
                break;
            case 3:
                position = 1;
                break;
            case 4:
                if (!this.getUserInfo().getViewInfo().isLocked()) {
                    position = 2;
                }
        }

        return position;
    }

    @Override
    public List<Integer> getTabTitleIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(R.string.eltetec_offerwall_ibk_tab1);
        ids.add(R.string.eltetec_offerwall_ibk_tab2);
        if (!getUserInfo().getViewInfo().isLocked()) {
            ids.add(R.string.eltetec_offerwall_ibk_tab3);
        }

        return ids;
    }
}
