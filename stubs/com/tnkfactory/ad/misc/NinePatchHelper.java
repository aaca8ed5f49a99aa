package com.tnkfactory.ad.misc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the TNK ad SDK's nine-patch builder: the picture, drawn with its content padding
 * (the stretch insets are not applied).
 */
public final class NinePatchHelper {
    private NinePatchHelper() {
    }

    public static Drawable createNinePathWithCapInsets(Context context, Bitmap bitmap, int top, int left, int bottom, int right, Rect padding) {
        return new BitmapDrawable(context.getResources(), bitmap) {
            @Override
            public boolean getPadding(Rect out) {
                out.set(padding);
                return true;
            }
        };
    }
}
