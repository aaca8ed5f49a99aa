/*
 * Builds and starts a request queue that pairs a disk cache under the app's cache directory with a
 * BasicNetwork. The network uses the given HTTP stack, or UrlConnectionStack when none is given.
 */
package com.eltetec.offerwall.core;

import android.content.Context;

import java.io.File;

public class RequestQueueFactory {

    private static final String CACHE_DIR_NAME = "volley";

    public static RequestQueue newRequestQueue(Context context) {
        return newRequestQueue(context, (HttpStack) null);
    }

    public static RequestQueue newRequestQueue(Context context, HttpStack stack) {
        BasicNetwork basicNetwork;
        if (stack == null) {
            basicNetwork = new BasicNetwork(new UrlConnectionStack());
        } else {
            basicNetwork = new BasicNetwork(stack);
        }
        return createRequestQueue(context, basicNetwork);
    }

    private static RequestQueue createRequestQueue(Context context, OfferRequestHandler network) {
        // The cache supplier captures only the application context, so the caller's Context is not
        // kept.
        Context appContext = context.getApplicationContext();

        // 디스크 캐시 디렉토리 공급자 생성
        DiskCache.CacheDirSupplier cacheDirSupplier = new DiskCache.CacheDirSupplier() {
            // The File is built on the first get call and then returned every time. Building a
            // File does not create the directory on disk.
            private File cacheDir = null;

            @Override
            public File get() {
                if (cacheDir == null) {
                    cacheDir = new File(appContext.getCacheDir(), CACHE_DIR_NAME);
                }
                return cacheDir;
            }
        };

        RequestQueue mRequestQueue = new RequestQueue(new DiskCache(cacheDirSupplier), network);
        // Started here, so callers can add requests right away.
        mRequestQueue.start();

        // 생성된 요청 큐 반환
        return mRequestQueue;
    }
}
