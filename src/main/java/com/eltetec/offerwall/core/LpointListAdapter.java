/*
 * Offer list page whose items the user can sort or filter from a dialog. Clicking the title text
 * opens the dialog, and the chosen position becomes sortMode (position plus one). getTitleRes maps
 * sortMode to the title string, and sortItems2 reorders the offer list in place before notifying
 * the adapter. isCustomSort picks the table of modes. When it is true, modes 1 to 4 are all sorts.
 * When it is false, modes 1 and 2 are sorts and modes 3 to 6 move matching items to the front.
 */
package com.eltetec.offerwall.core;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.custom.lpoint.EltetecLpointDetailActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LpointListAdapter extends OfferwallFragmentPage {
    private static final String TAG3 = "y2";

    /**
     * Routes the page's view-factory callbacks back to the adapter: title and header views come
     * from the adapter, item clicks open the offer, and sort choices update sortMode.
     */
    static class LpointSortCallback implements OfferwallViewFactory {
        public final LpointListAdapter adapter;

        public LpointSortCallback(LpointListAdapter adapter) {
            this.adapter = adapter;
        }

        /** CallbackDispatcher's sort entry point. */
        static void dispatchSortSelected(LpointSortCallback callback, AppCompatTextView textView, int position) {
            callback.onSortSelected(textView, position);
        }

        /**
         * The dialog reports a zero-based position while sortMode is one-based, so position 0
         * selects mode 1. Reselecting the current mode does nothing. Otherwise the title text, the
         * order and the visible-item loading are refreshed, in that order.
         */
        private void onSortSelected(AppCompatTextView textView, int position) {
            Logger2.logVerbose(TAG3, "onSelected - " + position);
            if (adapter.sortMode != position + 1) {
                adapter.sortMode = position + 1;
                textView.setText(adapter.getTitleRes());
                adapter.sortItems2();
                adapter.loadVisibleCpc(adapter.recyclerView);
            }
        }

        @Override
        public View createItemView(ViewGroup parent) {
            return adapter.createTitleView(parent);
        }

        @Override
        public void onTextClick(final AppCompatTextView textView) {
            // The dialog is given the current mode and which menu to show, and its selection comes
            // back through onSortSelected with the same text view.
            FilterDialogs.createFilterDialog(adapter.context,
                    adapter.isCustomSort(),
                    adapter.sortMode,
                    adapter.offerwall.getViewInfo().getColor(),
                    position -> onSortSelected(textView, position)).show();
        }

        @Override
        public void onBannerClick(ProfileData data) {
            // no-op
        }

        @Override
        public View createHeaderView(ViewGroup parent) {
            return adapter.createDividerView(parent);
        }

        @Override
        public void onItemClick(OfferItem item) {
            adapter.onOfferOpen(item);
        }

        @Override
        public void onVoteClick(ServerConfig data) {
            // no-op
        }
    }

    /**
     * Orders by count text parsed as an integer, highest first, so "12" comes before "5". If the
     * first text is not a number, both values stay 0 and the pair counts as equal. If only the
     * second fails, the second is treated as 0.
     */
    private final Comparator<OfferItem> numericComparator = new Comparator<OfferItem>() {
        @Override
        public int compare(OfferItem o1, OfferItem o2) {
            int second = 0;
            int first = 0;
            try {
                first = Integer.parseInt(o1.getCountText());
                second = Integer.parseInt(o2.getCountText());
            } catch (NumberFormatException e) {
            }
            return Integer.compare(second, first);
        }
    };

    /**
     * Highest points first; used by mode 4 when isCustomSort is true.
     */
    private final Comparator<OfferItem> pointsComparator = new Comparator<OfferItem>() {
        @Override
        public int compare(OfferItem o1, OfferItem o2) {
            return Integer.compare(o2.getPoints(), o1.getPoints());
        }
    };

    /**
     * Lowest order value first; applyFilter uses it to arrange the items it moves to the front.
     */
    private final Comparator<OfferItem> orderComparator = new Comparator<OfferItem>() {
        @Override
        public int compare(OfferItem o1, OfferItem o2) {
            return Integer.compare(o1.getOrder(), o2.getOrder());
        }
    };

    @Override
    public View createTitleView(ViewGroup parent) {
        // attachToRoot is false so the list attaches the row itself; parent is still passed so its
        // layout params apply.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_item_lpoint, parent, false);
    }

    public LpointListAdapter(Fragment fragment, UserInfo userInfo, ArrayList<OfferItem> offers) {
        super(fragment, userInfo, offers);
    }

    @Override
    public Intent createLaunchIntent() {
        return new Intent(context, EltetecLpointDetailActivity.class);
    }

    /**
     * Reorders getOffers() in place according to sortMode and isCustomSort, then notifies the
     * adapter if one is set. A mode with no case in the active table, such as 5 when isCustomSort
     * is true, changes nothing but still triggers the notify. Any exception is printed and
     * swallowed, leaving the list in whatever order it had reached.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void sortItems2() {
        try {
            if (isCustomSort()) {
                switch (sortMode) {
                    case 1:
                        Collections.sort(getOffers(), sortAscending);
                        break;
                    case 2:
                        Collections.sort(getOffers(), sortDescending);
                        break;
                    case 3:
                        Collections.sort(getOffers(), numericComparator);
                        break;
                    case 4:
                        Collections.sort(getOffers(), pointsComparator);
                        break;
                }
            } else {
                switch (sortMode) {
                    case 1:
                        Collections.sort(getOffers(), sortAscending);
                        break;
                    case 2:
                        Collections.sort(getOffers(), sortDescending);
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        if (!applyFilter(sortMode))
                            return;
                        break;
                }
            }

            if (getAdapter() != null) {
                getAdapter().notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves matching items to the front instead of hiding the rest. Matches are removed, sorted by
     * order and reinserted at index 0, while the others keep their relative order. For mode 3 on
     * [A state 1 order 5, B state 2, C state 1 order 2] the result is [C, A, B]. Returns false
     * only for modes outside 3 to 6, leaving the list untouched.
     */
    private boolean applyFilter(int sortMode) {
        List<OfferItem> itemList = new ArrayList<>();

        switch (sortMode) {
            case 3:
                for (OfferItem item : getOffers()) {
                    if (item.getState() == 1) {
                        itemList.add(item);
                    }
                }
                break;

            case 4:
                for (OfferItem item : getOffers()) {
                    if (item.getState() == 3) {
                        itemList.add(item);
                    }
                }
                break;

            case 5:
                for (OfferItem item : getOffers()) {
                    if (item.getKind() == 1) {
                        itemList.add(item);
                    }
                }
                break;

            case 6:
                for (OfferItem item : getOffers()) {
                    if (item.getKind() == 2) {
                        itemList.add(item);
                    }
                }
                break;

            default:
                return false;
        }

        getOffers().removeAll(itemList);
        Collections.sort(itemList, orderComparator);
        getOffers().addAll(0, itemList);

        return true;
    }

    @Override
    public int getTitleRes() {
        if (isCustomSort()) {
            if (sortMode == 1) {
                return R.string.eltetec_offerwall_sort_low;
            } else if (sortMode == 2) {
                return R.string.eltetec_offerwall_sort_high;
            } else if (sortMode == 3) {
                return R.string.eltetec_offerwall_sort_filter_new;
            } else if (sortMode == 4) {
                return R.string.eltetec_offerwall_sort_filter_best;
            }
        } else {
            switch (sortMode) {
                case 1:
                    return R.string.eltetec_offerwall_sort_low;
                case 2:
                    return R.string.eltetec_offerwall_sort_high;
                case 3:
                    return R.string.eltetec_offerwall_sort_filter_finance;
                case 4:
                    return R.string.eltetec_offerwall_sort_filter_social;
                case 5:
                    return R.string.eltetec_offerwall_sort_filter_cpi;
                case 6:
                    return R.string.eltetec_offerwall_sort_filter_cpe;
            }
        }

        return R.string.eltetec_offerwall_sort_normal;
    }

    @Override
    public OfferwallViewFactory getItemCallbacks() {
        // Returns a new callback on each call; each one holds only a reference to this adapter.
        return new LpointSortCallback(this);
    }

    /** The shorter, four-entry sort menu is the premium wall's. */
    public boolean isCustomSort() {
        return OfferwallUtils.isTypeThree(getProvider());
    }
}
