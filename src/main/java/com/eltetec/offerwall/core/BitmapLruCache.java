package com.eltetec.offerwall.core;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.eltetec.offerwall.util.network.tools.ImageLoader;

/**
 * Sizes are measured in kilobytes, so maxSize is a kilobyte budget, not an entry count.
 */
public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.BitmapCache {
    public BitmapLruCache() {
        this(defaultCacheSize());
    }

    /**
     * For example, a 256 MB heap is 262144 KB, which gives a 32768 KB cache.
     */
    private static int defaultCacheSize() {
        // Get the Max available memory in kilobytes
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

        // Use 1/8th of the available memory for this memory cache.
        return maxMemory / 8;
    }

    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public int sizeOf(String key, Bitmap value) {
        // The cache size will be measured in kilobytes rather than number of items.
        int bitmapByteCount = value.getRowBytes() * value.getHeight();
        // Integer division means a bitmap under 1024 bytes counts as 0 KB. A 100x100 ARGB_8888
        // bitmap is 400 × 100 = 40000 bytes, which counts as 39 KB.
        return bitmapByteCount / 1024;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
