/*
 * Puts the bundled intro background into the given image view when run; being a Runnable, it can
 * be posted to the view's thread.
 */
package androidx.appcompat.widget;

import android.widget.ImageView;

import com.gallario.dailycafe.R;

/**
 * Runnable of the app that the compiler placed in a library package; kind 11
 * shows the default intro image when the server's image could not be loaded.
 */
public final class DefaultIntroImageSetter implements Runnable {
    public final ImageView imageView;
    public final int kind;

    public DefaultIntroImageSetter(ImageView imageView, int kind) {
        this.imageView = imageView;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Like any view change, this must run on the main thread.
        imageView.setImageResource(R.drawable.intro_background);
    }
}
