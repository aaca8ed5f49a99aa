package app.tabs3;

import androidx.viewpager.widget.ViewPager;

import java.util.Objects;

/**
 * Keeps the keyboard in step with the pager. Scrolling and state changes pass true, and a settled
 * selection passes false.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final TabsHost owner;

    public PageChangeListener(TabsHost owner) {
        this.owner = owner;
    }

    // Page is being scrolled
    @Override
    public final void c(int position, float positionOffset) {
        this.owner.toggleKeyboard(true);
        Objects.requireNonNull(this.owner);
    }

    // Page was selected
    @Override
    public final void b(int position) {
        this.owner.toggleKeyboard(false);
        Objects.requireNonNull(this.owner);
        // Restyles the tab labels for the newly selected position.
        this.owner.updateTabTypefaces(position);
    }

    // Scroll state changed
    @Override
    public final void a(int state) {
        this.owner.toggleKeyboard(true);
    }
}
