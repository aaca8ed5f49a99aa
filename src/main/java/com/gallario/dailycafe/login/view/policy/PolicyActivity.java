/*
 * Shows the terms and policies in a ViewPager2 under a scrollable row of four tabs, or three when
 * the intent asks for the older policies and the operating tab is hidden. Policy types 1 to 4
 * stand for the use-terms, location, privacy and operating tabs. toPageIndex and toPolicyType
 * convert between these types and page positions, which differ between the two modes. Page
 * scrolling drives updateTabSelection, which restyles the old and new tabs and keeps the new one
 * in view. Each page fragment gets a callback that switches pager swiping on or off.
 */
package com.gallario.dailycafe.login.view.policy;

import app.databinding.AbstractTextBinding;
import app.databinding.PolicyTabsBinding;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.tabs3.ScreenLockActivity;

import com.gallario.dailycafe.R;

import app.findpassword.ActivityClickDispatcher;
import app.findpassword.ClickDispatcher;
import app.findpassword.ClickHandler;
import app.findpassword.NavigationClickDispatcher;
import app.findpassword.ViewClickDispatcher;

import app.policy.PolicyFragment;
import app.policy.PolicyScrollListener;

public final class PolicyActivity extends ScreenLockActivity {

    public PolicyActivity() {
        super();
    }

    public static final int DEFAULT_VALUE = 0;

    /**
     * Policy type of the highlighted tab, 1 to 4; updateTabSelection reads it to find the tab to
     * unstyle before overwriting it.
     */
    public int currentPolicy = 1;

    public boolean isOldPolicy;

    public PolicyTabsBinding binding;

    public PolicyScrollListener globalLayoutListener;

    /**
     * Both switches send any type other than 2, 3 or 4 to the use-terms tab, so an unknown value
     * still restyles a real tab.
     */
    public final void updateTabSelection(int policy) {
        AbstractTextBinding currentTab;
        switch (currentPolicy) {
            case 2:
                currentTab = binding.locationTab;
                break;
            case 3:
                currentTab = binding.privacyTab;
                break;
            case 4:
                currentTab = binding.operatingTab;
                break;
            default:
                currentTab = binding.useTermTab;
        }

        // The previous tab gets the inactive colour, weight 400 and a hidden bar; the new tab
        // below gets the active colour, weight 500 and a visible bar.
        currentTab.label.setTextColor(Color.parseColor("#656770"));
        currentTab.label.setTypeface(
                Typeface.create(
                        ResourcesCompat.getFont(this, R.font.font_family),
                        400,
                        false));
        currentTab.bar.setVisibility(View.INVISIBLE);

        currentPolicy = policy;

        switch (policy) {
            case 2:
                currentTab = binding.locationTab;
                break;
            case 3:
                currentTab = binding.privacyTab;
                break;
            case 4:
                currentTab = binding.operatingTab;
                break;
            default:
                currentTab = binding.useTermTab;
        }

        currentTab.label.setTextColor(Color.parseColor("#303135"));
        currentTab.label.setTypeface(
                Typeface.create(
                        ResourcesCompat.getFont(this, R.font.font_family),
                        500,
                        false));
        currentTab.bar.setVisibility(View.VISIBLE);

        // Scrolls the tab's left edge to the start when its right edge passes the scroll view's
        // width or its left edge lies left of the current offset. For example, width 360 and a tab
        // spanning 300 to 420 give scrollTo(300, 0); a tab at 0 to 100 with scrollX 40 gives
        // scrollTo(0, 0).
        int scrollViewWidth = binding.tabScroll.getWidth();
        int currentScrollX = binding.tabScroll.getScrollX();
        int tabLeft = currentTab.getRoot().getLeft();

        if (
                scrollViewWidth < currentTab.getRoot().getRight() ||
                        currentScrollX > tabLeft
        ) {
            binding.tabScroll.scrollTo(tabLeft, 0);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PolicyTabsBinding tabsBinding =
                PolicyTabsBinding.inflate(getLayoutInflater());
        binding = tabsBinding;
        setContentView(tabsBinding.getRoot());

        // A missing extra means the current policies with all four tabs.
        isOldPolicy = getIntent().getBooleanExtra("isOldPolicy", false);

        String titleText;

        if (isOldPolicy) {
            binding.operatingTab.getRoot().setVisibility(View.GONE);
            titleText = "개정 전 약관 및 정책";
        } else {
            binding.operatingTab.getRoot().setVisibility(View.VISIBLE);
            titleText = "약관 및 정책";
        }

        binding.titleText.setText(titleText);

        PolicyPagerAdapter adapter =
                new PolicyPagerAdapter(this, isOldPolicy);

        binding.pager.setAdapter(adapter);

        // onPageScrolled fires repeatedly while the pager moves, each time with the page at the
        // left of the visible area, so the highlight follows the pager during drags and settling.
        // Every call is also logged under the TEST tag.
        binding.pager.registerOnPageChangeCallback(
                new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                        Log.e(
                                "TEST",
                                "onPageScrolled(" +
                                        position + ", " +
                                        positionOffset + ", " +
                                        positionOffsetPixels + ")"
                        );
                        updateTabSelection(
                                toPolicyType(position, isOldPolicy)
                        );
                    }
                }
        );

        binding.backButton.setOnClickListener(
                new NavigationClickDispatcher(this, 3)
        );

        binding.useTermTab.getRoot().setOnClickListener(
                new ActivityClickDispatcher(this, 2)
        );

        binding.locationTab.getRoot().setOnClickListener(
                new ViewClickDispatcher(this, 2)
        );

        binding.operatingTab.getRoot().setOnClickListener(
                new ClickHandler(this, 1)
        );

        binding.privacyTab.getRoot().setOnClickListener(
                new ClickDispatcher(this, 5)
        );

        // A missing extra selects type 1. onCreate itself restyles no tab; updateTabSelection does
        // that only once the pager reports scrolling.
        int policyType =
                getIntent().getIntExtra("policy", 1);

        currentPolicy = policyType;

        binding.pager.setCurrentItem(
                toPageIndex(policyType, isOldPolicy)
        );

        AbstractTextBinding selectedTab;

        switch (currentPolicy) {
            case 2:
                selectedTab = binding.locationTab;
                break;
            case 3:
                selectedTab = binding.privacyTab;
                break;
            case 4:
                selectedTab = binding.operatingTab;
                break;
            default:
                selectedTab = binding.useTermTab;
        }

        View selectedView = selectedTab.getRoot();

        // Tab coordinates are zero until the first layout pass, so the selected tab's view is
        // handed to a global layout listener instead of being measured now.
        globalLayoutListener =
                new PolicyScrollListener(this, selectedView);

        binding.getRoot()
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * In the current mode, pages 0 to 3 hold use-terms, location, operating and privacy; the old
     * mode drops operating, so privacy (type 3) sits at page 2 instead of 3.
     */
    public final int toPageIndex(int policy, boolean old) {
        switch (policy) {
            case 2:
                return 1;
            case 3:
                return old ? 2 : 3;
            case 4:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * The inverse of toPageIndex for valid pages. Page 2 gives operating (4) in the current mode
     * and privacy (3) in the old one; page 0 and any other page give 1.
     */
    private int toPolicyType(int page, boolean old) {
        switch (page) {
            case 1:
                return 2;
            case 2:
                return old ? 3 : 4;
            case 3:
                return 3;
            default:
                return 1;
        }
    }

    public final class PolicyPagerAdapter extends FragmentStateAdapter {

        public final boolean oldPolicy;

        public PolicyPagerAdapter(FragmentActivity fragmentActivity, boolean oldPolicy) {
            super(fragmentActivity);
            this.oldPolicy = oldPolicy;
        }

        @Override
        public final int getItemCount() {
            // Must agree with the mappings above: 3 pages for the old policies, 4 otherwise.
            return oldPolicy ? 3 : 4;
        }

        @Override
        public final Fragment createFragment(int position) {
            // Each fragment gets a fresh toggle action, and all of them act on this activity's
            // pager.
            UserInputToggleAction userInputAction = new UserInputToggleAction(PolicyActivity.this);
            PolicyFragment fragment = new PolicyFragment();
            fragment.onUserInput = userInputAction;
            Bundle bundle = new Bundle();
            // tabType comes from the same position mapping, so a page's content matches the tab
            // highlighted for that page.
            bundle.putInt("tabType", toPolicyType(position, oldPolicy));
            bundle.putBoolean("oldPolicy", oldPolicy);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
