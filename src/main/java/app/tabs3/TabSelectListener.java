/*
 * Moves TabPagerFragment's ViewPager to whichever tab is selected. Unselecting does nothing, and
 * reselecting only checks that the tab is non-null.
 */
package app.tabs3;

import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final TabPagerFragment owner;

    public TabSelectListener(TabPagerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        int position = tab.getPosition();
        Objects.requireNonNull(this.owner);
        // Passing false jumps straight to the page without the smooth-scroll animation.
        this.owner.getViewPager().setCurrentItem(position, false);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }
}
