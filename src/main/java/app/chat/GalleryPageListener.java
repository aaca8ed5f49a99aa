package app.chat;

import androidx.viewpager.widget.ViewPager;

import com.gallario.dailycafe.chat.ui.ImageGalleryActivity;

public final class GalleryPageListener implements ViewPager.i_2 {
    public final ImageGalleryActivity activity;

    public GalleryPageListener(ImageGalleryActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.viewpager.widget.ViewPager.i_2
    public final void b(int i) {
        ImageGalleryActivity activity = this.activity;
        int i2 = ImageGalleryActivity.DEFAULT_FLAG;
        activity.selectPage(i);
    }

    @Override // androidx.viewpager.widget.ViewPager.i_2
    public final void a(int i) {
    }

    @Override // androidx.viewpager.widget.ViewPager.i_2
    public final void c(int i, float f) {
    }
}
