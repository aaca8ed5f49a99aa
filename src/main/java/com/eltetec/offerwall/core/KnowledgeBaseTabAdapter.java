/*
 * Supplies the knowledge-base offer screen's tabs to BaseDialogFragment: their title ids, the
 * indicator color, and per-tab filtering of the offer list by status and completion. A fourth tab
 * title appears only when the user's view info is not locked.
 */
package com.eltetec.offerwall.core;

import androidx.fragment.app.FragmentActivity;

import com.eltetec.offerwall.R;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

public class KnowledgeBaseTabAdapter extends BaseDialogFragment {

    private final TabFilterInfo filter = new TabFilterInfo();

    public KnowledgeBaseTabAdapter(FragmentActivity fragmentManager,
                                   UserInfo userInfo) {
        super(fragmentManager, userInfo);
    }

    /**
     * viewType 1 keeps items with status 3. viewType 2 keeps items that are neither status 3 nor 4
     * and not completed. viewType 3 keeps items with status 4 or that are completed. Example: a
     * completed item with status 3 appears in tabs 1 and 3. Any other viewType returns the input
     * list itself, not a copy, and null or empty input gives a new empty list.
     */
    @Override
    public ArrayList<OfferItem> filterItems(ArrayList<OfferItem> offerList, int viewType) {


        final ArrayList<OfferItem> filterItems = new ArrayList<>();

        if (offerList != null && offerList.size() > 0) {

            if (viewType == 1) {
                for (int i = 0; i < offerList.size(); i++) {
                    if (offerList.get(i).getStatus() == 3) {
                        filterItems.add(offerList.get(i));
                    }
                }

                return filterItems;
            } else if (viewType == 2) {

                // Set only for viewType 2, and only when the list is non-empty.
                setFiltered(true);

                for (int i = 0; i < offerList.size(); i++) {
                    if (offerList.get(i).getStatus() != 3 && offerList.get(i).getStatus() != 4 && !offerList.get(i).isCompleted()) {
                        filterItems.add(offerList.get(i));
                    }
                }

                return filterItems;
            } else if (viewType == 3) {
                for (int i = 0; i < offerList.size(); i++) {
                    if (offerList.get(i).getStatus() == 4 || offerList.get(i).isCompleted()) {
                        filterItems.add(offerList.get(i));
                    }
                }
                return filterItems;
            }

            return offerList;
        } else {
            return filterItems;
        }
    }

    @Override
    public TabFilterInfo getFilter() {
        return filter;
    }

    @Override
    public List<Integer> getTabTitleIds() {

        List<Integer> title = new ArrayList<>();
        title.add(R.string.eltetec_offerwall_kb_tab1);
        title.add(R.string.eltetec_offerwall_kb_tab2);
        title.add(R.string.eltetec_offerwall_kb_tab3);

        if (!getUserInfo().getViewInfo().isLocked()) {
            title.add(R.string.eltetec_offerwall_kb_tab4);
        }

        return title;
    }

    @Override
    public int getIndicatorColor() {
        return ContextCompat.getColor(getHostContext(), R.color.eltetec_offerwall_kb_point_color);
    }

}
