package app.auth;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.appcompat.widget.y0_2;

import b4.h_2;

import com.gallario.dailycafe.intro.view.SplashActivity2;

import f.r_2;

import ub.k_2;

/**
 * Both callbacks update imageView through runOnUiThread. It runs the update at once when already
 * on the UI thread and posts it otherwise. Both return true.
 */
public final class ImageLoadListener implements h_2<Drawable> {
    public final SplashActivity2 activity;
    public final ImageView imageView;

    public ImageLoadListener(SplashActivity2 activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final boolean a(Object resource, Object model, c4.h_2 target, k3.a_2 dataSource) {
        Drawable drawable = (Drawable) resource;
        k_2.f(model, "model");
        k_2.f(target, "target");
        k_2.f(dataSource, "dataSource");
        Activity activity = this.activity;
        ImageView imageView = this.imageView;
        activity.runOnUiThread(new r_2(imageView, drawable, 13));
        return true;
    }

    /**
     * The error is neither checked nor used.
     */
    @Override
    public final boolean d(m3.r_2 error, c4.h_2 target) {
        k_2.f(target, "target");
        Activity activity = this.activity;
        ImageView imageView = this.imageView;
        activity.runOnUiThread(new y0_2(imageView, 11));
        return true;
    }
}
