/*
 * Forwards page selections from the image gallery pager to the gallery activity's selectPage,
 * passing the newly selected index; scroll progress and scroll state changes are ignored.
 */
package app.chat;

import androidx.viewpager.widget.ViewPager;

import com.gallario.dailycafe.chat.ui.ImageGalleryActivity;

public final class GalleryPageListener implements ViewPager.OnPageChangeListener {
    public final ImageGalleryActivity activity;

    public GalleryPageListener(ImageGalleryActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageSelected(int i) {
        ImageGalleryActivity activity = this.activity;
        int i2 = ImageGalleryActivity.DEFAULT_FLAG;
        // Called once per page the pager reports as selected, with i as the zero-based page index.
        activity.selectPage(i);
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int i) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int i, float f, int px) {
    }
}
