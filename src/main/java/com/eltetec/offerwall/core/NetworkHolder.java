/*
 * Lazily creates one static ImageLoader; only the first call's Context and BitmapLruCache are
 * used, and later calls return that same loader.
 */
package com.eltetec.offerwall.core;

import android.content.Context;

import com.eltetec.offerwall.util.network.tools.ImageLoader;

public class NetworkHolder {
    private static ImageLoader instance;

    public static ImageLoader getInstance(Context context) {
        BitmapLruCache cache = new BitmapLruCache();

        if (instance == null) {
            instance = new ImageLoader(RequestQueueHolder.getRequestQueue(context), cache);
        }

        return instance;
    }
}
