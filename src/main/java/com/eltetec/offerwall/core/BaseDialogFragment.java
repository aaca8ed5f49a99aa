/*
 * Builds the offerwall layout in onCreateView and fills it in showOffers. onCreateView must run
 * first, because it sets rootView and pager, which showOffers and showPointText use. The first
 * showOffers creates one OfferWallFragment per tab title, or a single page without tabs, and
 * attaches the pager adapter and the tab mediator. Later calls only hand fresh lists to the
 * existing pages. The public methods hasTabs, getTabTitleIds, filterItems, createTabView,
 * createFooterView and createContactIntent are the points where a subclass changes this behaviour.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.base.OfferwallBaseView;
import com.eltetec.offerwall.ui.contact.EltetecContactActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

/**
 * The default offerwall view: tabs when the settings enable them (one page per tab, each showing
 * the offers its tab filters in), a single page otherwise, and a footer with the contact button.
 * The publisher views override the tab titles, the filter and the footer.
 */
public class BaseDialogFragment extends OfferwallBaseView {
    private ViewPager2 pager;
    private TabLayout tabLayout;
    /**
     * Holds the pages built by the first showOffers. Whether it is empty decides between building
     * and updating, and it is never cleared here, so the page count set then stays.
     */
    private final ArrayList<OfferWallFragment> pages = new ArrayList<>();
    /**
     * Read by showPointText on every showOffers, so a change takes effect at the next load.
     */
    private boolean showPoint;
    private boolean filtered;

    public BaseDialogFragment(FragmentActivity activity, UserInfo userInfo) {
        super(activity, userInfo);
    }

    @Override
    public View onCreateView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the returned view is not attached and the caller places
        // it.
        View view = inflater.inflate(R.layout.eltetec_offerwall_view, null, false);
        // rootView must be set before applyBackground, which paints it.
        rootView = view;
        applyBackground();
        LinearLayout tabContainer = view.findViewById(R.id.eltetec_tab_container);
        // With tabs, the view from createTabView must contain R.id.eltetec_tab, or tabLayout is
        // null and setting the indicator color throws.
        if (hasTabs()) {
            View tabView = createTabView(context);
            tabContainer.addView(tabView);
            tabLayout = tabView.findViewById(R.id.eltetec_tab);
            tabLayout.setSelectedTabIndicatorColor(getIndicatorColor());
        } else {
            // tabLayout stays null on this path, which later stops showOffers from attaching a tab
            // mediator.
            tabContainer.setVisibility(View.GONE);
        }
        pager = view.findViewById(R.id.eltetec_pager);
        LinearLayout footerContainer = view.findViewById(R.id.eltetec_footer_container);
        if (shouldShowFooter()) {
            View footer = createFooterView(inflater);
            footerContainer.addView(footer);
            View contact = footer.findViewById(R.id.eltetec_contact);
            // A footer without a contact button or a text view is accepted; each part is wired
            // only when it is present.
            if (contact != null) {
                contact.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        context.startActivity(createContactIntent(context));
                    }
                });
            }
            AppCompatTextView footerText = footer.findViewById(R.id.eltetec_footer_text);
            if (footerText != null) {
                footerText.setText(OfferwallUtils.getOfferTitle(context, userInfo));
            }
        } else {
            footerContainer.setVisibility(View.GONE);
        }
        View scrollTop = view.findViewById(R.id.eltetec_scroll_top);
        // Scrolls every page, not only the visible one. Before the first load, pages is empty and
        // the tap does nothing.
        scrollTop.setOnClickListener(v -> {
            for (OfferWallFragment page : pages) {
                page.scrollToTopOffers();
            }
        });
        return view;
    }

    /**
     * The first load builds the pages; later loads hand each page what its tab filters in from the
     * latest list, so a join started on a page still gets its answers there.
     */
    @Override
    public void showOffers(ArrayList<OfferItem> offers) {
        // Once pages exist, each page gets offers filtered for its own position, and the pager and
        // tabs are left as they are.
        if (!pages.isEmpty()) {
            for (int position = 0; position < pages.size(); position++) {
                // A new ArrayList per page matters because filterByTab returns its input unchanged
                // for tab 0. Without it, that page would hold the caller's list.
                pages.get(position).updateOffers(filterItems(new ArrayList<>(offers), position));
            }
            showPointText();
            return;
        }
        ArrayList<Fragment> fragments = new ArrayList<>();
        List<Integer> titles = hasTabs() ? getTabTitleIds() : new ArrayList<>();
        // Without tabs, titles is empty and count is 1, so exactly one page is built; with three
        // titles, three pages are built.
        int count = Math.max(titles.size(), 1);
        for (int position = 0; position < count; position++) {
            ArrayList<OfferItem> pageOffers = filterItems(new ArrayList<>(offers), position);
            OfferWallFragment page = hasTabs()
                    ? OfferWallFragment.newInstance(position, userInfo, pageOffers, this)
                    : OfferWallFragment.newInstanceNoTab(userInfo, pageOffers, this);
            page.setOffers(pageOffers);
            pages.add(page);
            fragments.add(page);
        }
        // Before any adapter exists, the start page comes from getTabPosition. Otherwise the
        // pager's current page is kept.
        int current = pager.getAdapter() == null ? getTabPosition() : pager.getCurrentItem();
        pager.setAdapter(new FragmentTabAdapter(activity, fragments));
        if (tabLayout != null) {
            // The lambda captures titles, so tab n shows the string resource titles.get(n).
            new TabLayoutMediator(tabLayout, pager, (tab, position) -> tab.setText(titles.get(position))).attach();
        }
        // Clamped to the last page. For example, a start of 3 with two pages opens page 1. false
        // jumps there without a smooth scroll.
        pager.setCurrentItem(Math.min(current, count - 1), false);
        showPointText();
    }

    private void showPointText() {
        // rootView is null until onCreateView runs, and in that case no label is touched.
        if (rootView != null) {
            AppCompatTextView pointText = rootView.findViewById(R.id.eltetec_point);
            pointText.setVisibility(showPoint ? View.VISIBLE : View.GONE);
            pointText.setText(OfferwallUtils.formatPointLabel(context, userInfo));
        }
    }

    /** Before the list loads again, the offer joined last is reported as done (suc). */
    @Override
    public void refreshOffers() {
        // Only pages attached to their host are resumed; a page not yet added is skipped.
        for (OfferWallFragment page : pages) {
            if (page.isAdded()) {
                page.resumeOffers();
            }
        }
        super.refreshOffers();
    }

    /** Tabs follow the "enable tab" setting. */
    public boolean hasTabs() {
        return userInfo.getViewInfo().isShown();
    }

    public List<Integer> getTabTitleIds() {
        return getDefaultTabTitleIds();
    }

    /** All offers, joinable offers, shopping (CPS) offers. */
    public List<Integer> getDefaultTabTitleIds() {
        // The order matters because a title's index is the position filterByTab receives: all is
        // 0, join is 1, shopping is 2.
        List<Integer> ids = new ArrayList<>();
        ids.add(R.string.eltetec_offerwall_tab_all);
        ids.add(R.string.eltetec_offerwall_tab_join);
        // With CPS disabled there is no shopping tab.
        if (!userInfo.getViewInfo().isLocked()) {
            ids.add(R.string.eltetec_offerwall_tab_shopping);
        }
        return ids;
    }

    /** The offers of one tab; the default view has no tabs of its own, so every tab shows all. */
    public ArrayList<OfferItem> filterItems(ArrayList<OfferItem> items, int position) {
        return hasTabs() ? filterByTab(items, position) : items;
    }

    /** Tab 0 all, tab 1 the non-shopping offers, tab 2 the shopping (CPS) offers. */
    public ArrayList<OfferItem> filterByTab(ArrayList<OfferItem> items, int position) {
        // Tab 0 returns the caller's list itself, not a copy, which is why showOffers passes each
        // page a new list.
        if (position == 0) {
            return items;
        }
        ArrayList<OfferItem> result = new ArrayList<>();
        for (OfferItem item : items) {
            // A single test serves both filtered tabs. At position 2 it keeps the CPS offers, and
            // at any other position it keeps the rest. For example, with A (CPS) and B, tab 1 gets
            // [B] and tab 2 gets [A].
            if ((position == 2) == item.isCps()) {
                result.add(item);
            }
        }
        return result;
    }

    /** The tab opened first: the one of the chosen category. */
    public int getTabPosition() {
        return 0;
    }

    public void setShowPoint(boolean showPoint) {
        this.showPoint = showPoint;
    }

    public void setFiltered(boolean filtered) {
        this.filtered = filtered;
    }

    public TabFilterInfo getFilter() {
        return null;
    }

    public int getIndicatorColor() {
        return OfferwallUtils.getOfferIdOrDefault(userInfo);
    }

    public View createTabView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.eltetec_tab_view, null, false);
    }

    /** Paints the background; true when the layout's own background should stay as well. */
    public boolean applyBackground() {
        rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.eltetec_white));
        return true;
    }

    public boolean shouldShowFooter() {
        return true;
    }

    public View createFooterView(LayoutInflater inflater) {
        return createDefaultFooterView(inflater);
    }

    public View createDefaultFooterView(LayoutInflater inflater) {
        // Type-two users get the premium footer bar; everyone else gets the default footer.
        int layout = OfferwallUtils.isTypeTwo(userInfo) ? R.layout.eltetec_footer_bar_premium : R.layout.eltetec_footer_default;
        return inflater.inflate(layout, null, false);
    }

    public Intent createBaseIntent(Context context) {
        Intent intent = new Intent(context, EltetecContactActivity.class);
        // The contact screen receives userInfo under UserInfo.TAG. This compiles only because
        // UserInfo is Parcelable or Serializable.
        intent.putExtra(UserInfo.TAG, userInfo);
        return intent;
    }

    public Intent createContactIntent(Context context) {
        // Kept separate from createBaseIntent so that a subclass can add extras to the base intent
        // or point it at another screen.
        return createBaseIntent(context);
    }
}
