package com.igaworks.adpopcorn.cores.common;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Stand-in for the AdPopcorn reward SDK's image loader: loads a campaign icon at the given size, through Glide. */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void load(Context context, String url, ImageView view, int width, int height, Object listener) {
        if (url == null || url.isEmpty()) {
            view.setImageDrawable(null);
            return;
        }
        Glide.with(context).load(url).override(width, height).into(view);
    }
}
