package com.igaworks.adpopcorn.support;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the AdPopcorn reward SDK's loader of its bundled images (play icon, badges) from the
 * app's assets; an image the app does not bundle leaves the view empty.
 */
public final class ImageHelper {
    private ImageHelper() {
    }

    public static void loadImage(Context context, String name, ImageView view, boolean fit) {
        try (InputStream in = context.getAssets().open(name)) {
            view.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            view.setImageDrawable(null);
        }
        if (fit) {
            view.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }
}
