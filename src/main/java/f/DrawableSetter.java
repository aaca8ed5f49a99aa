/*
 * Carries an image view and a drawable into a Runnable, so setting the image can be posted and
 * done later, for example on the main thread.
 */
package f;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Runnable of the app that the compiler placed in a shrunk package; kind 13 puts the loaded drawable
 * into the image view.
 */
public final class DrawableSetter implements Runnable {
    public final ImageView imageView;
    public final Drawable drawable;
    public final int kind;

    public DrawableSetter(ImageView imageView, Drawable drawable, int kind) {
        this.imageView = imageView;
        this.drawable = drawable;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // If drawable is null, this clears the image the view was showing.
        imageView.setImageDrawable(drawable);
    }
}
