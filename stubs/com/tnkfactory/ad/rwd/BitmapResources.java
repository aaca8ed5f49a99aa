package com.tnkfactory.ad.rwd;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Stand-in for the TNK ad SDK's bundled images. The frame pictures are not here (null: the views
 * keep their plain background); the close button is a grey circle.
 */
public final class BitmapResources {
    private BitmapResources() {
    }

    public static Bitmap getBitmap(int index) {
        return null;
    }

    public static Drawable getCloseButtonDrawable(Context context) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.GRAY);
        return circle;
    }
}
