/*
 * Keeps TabPagerFragment in step with its ViewPager. Scroll callbacks call toggleKeyboard(true). A
 * page selection calls toggleKeyboard(false) and then updateTabTypefaces with the new position.
 */
package app.tabs3;

import androidx.viewpager.widget.ViewPager;

import java.util.Objects;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final TabPagerFragment owner;

    public PageChangeListener(TabPagerFragment owner) {
        this.owner = owner;
    }

    // Page is being scrolled
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // onPageScrolled fires repeatedly while a page moves, so toggleKeyboard(true) runs many
        // times during one swipe.
        this.owner.toggleKeyboard(true);
        Objects.requireNonNull(this.owner);
    }

    // Page was selected
    @Override
    public final void onPageSelected(int position) {
        this.owner.toggleKeyboard(false);
        Objects.requireNonNull(this.owner);
        this.owner.updateTabTypefaces(position);
    }

    // Scroll state changed
    @Override
    public final void onPageScrollStateChanged(int state) {
        // Fires for each scroll-state change, idle included, and always passes true.
        this.owner.toggleKeyboard(true);
    }
}
