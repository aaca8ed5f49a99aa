/*
 * Glide image-request listener that, once loading ends either way, hands the ImageView update to
 * the splash activity's UI thread: a ready drawable goes to a DrawableSetter, and a failure goes
 * to a DefaultIntroImageSetter. Both callbacks return true, which under Glide's RequestListener
 * contract marks the result as handled, so Glide does not apply it to the target itself.
 */
package app.auth;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.appcompat.widget.DefaultIntroImageSetter;

import com.bumptech.glide.request.RequestListener;

import com.gallario.dailycafe.intro.view.SplashActivity2;

import f.DrawableSetter;

import kotlin.jvm.internal.Intrinsics;

public final class ImageLoadListener implements RequestListener<Drawable> {
    public final SplashActivity2 activity;
    public final ImageView imageView;

    public ImageLoadListener(SplashActivity2 activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        // Only the resource is left unchecked; a null model, target or data source throws here
        // before any UI work is posted.
        Drawable drawable = resource;
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        Activity activity = this.activity;
        ImageView imageView = this.imageView;
        // Posting through runOnUiThread keeps the view change on the main thread, whichever thread
        // calls this listener.
        activity.runOnUiThread(new DrawableSetter(imageView, drawable, 13));
        return true;
    }

    @Override
    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException error, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
        Intrinsics.checkNotNullParameter(target, "target");
        Activity activity = this.activity;
        ImageView imageView = this.imageView;
        activity.runOnUiThread(new DefaultIntroImageSetter(imageView, 11));
        // Returning true on failure as well stops Glide from passing the error on to the target.
        return true;
    }
}
