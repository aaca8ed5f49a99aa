/*
 * Loads bitmaps through a RequestQueue with a BitmapCache in front, merges loads of the same
 * image, and delivers finished results in timed batches on the main thread. load builds a key from
 * the URL, size and scale type, answers a cache hit at once, and otherwise joins or creates a
 * PendingRequest held in pendingRequests. The request callbacks move that entry into
 * mDeferredRequests, and scheduleDelivery posts one delayed runnable that hands every deferred
 * result to its ImageContainers and then clears the map. ImageContainer.cancelRequest removes a
 * container from either map, and the network request is cancelled once no container wants it.
 */
package com.eltetec.offerwall.util.network.tools;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.eltetec.offerwall.core.ApiException2;
import com.eltetec.offerwall.core.BaseRequest;
import com.eltetec.offerwall.core.BitmapImageRequest;
import com.eltetec.offerwall.core.RequestQueue;
import com.eltetec.offerwall.core.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImageLoader {

    private final RequestQueue mRequestQueue;
    /**
     * Delay before a posted batch delivers. The constructor sets it to 100 ms, and setBatchDelay
     * changes it only for batches posted afterwards.
     */
    private int mBatchResponseDelayMs;
    private final BitmapCache mCache;
    /**
     * Requests still in flight, keyed by cache key, with at most one per key; this is how
     * concurrent loads of the same image share one network request.
     */
    private final HashMap<String, PendingRequest> pendingRequests;
    /**
     * Finished requests, each holding a bitmap or an error, that wait here for the next batch run;
     * that run clears them after delivering.
     */
    private final HashMap<String, PendingRequest> mDeferredRequests;
    private final Handler mMainHandler;
    /**
     * Non-null while a batch is posted and has not yet run, so completions in that window join it
     * instead of posting another.
     */
    private Runnable mPendingRunnable;

    public interface ImageListener extends Result.ErrorListener {
        public void onResponse(ImageContainer response, boolean isImmediate);
    }

    public interface BitmapCache {
        public Bitmap getBitmap(String url);
        public void putBitmap(String url, Bitmap bitmap);
    }

    /**
     * Combines size, scale type and URL so each variant is cached and requested separately. For
     * example, width 100, height 0 and a scale type with ordinal 3 on img.png give
     * #W100#H0#S3img.png. The capacity of length plus 12 is only a starting size.
     */
    private static String buildCacheKey(String requestUrl, int maxWidth, int maxHeight, ImageView.ScaleType scaleType) {
        StringBuilder sb = new StringBuilder(requestUrl.length() + 12);
        sb.append("#W").append(maxWidth)
                .append("#H").append(maxHeight)
                .append("#S").append(scaleType.ordinal())
                .append(requestUrl);
        return sb.toString();
    }

    /** Holds a request's bitmap, its listener and its cache key. */
    public class ImageContainer {
        /**
         * Null until the batch run fills it, except in containers made from a cache hit.
         */
        private Bitmap mBitmap;
        private final ImageListener mListener;
        /** The cache key that was associated with the request */
        private final String mCacheKey;
        /** The request URL that was used when issuing the request */
        private final String mRequestUrl;

        public ImageContainer(Bitmap bitmap, String requestUrl, String cacheKey, ImageListener listener) {
            mBitmap = bitmap;
            mRequestUrl = requestUrl;
            mCacheKey = cacheKey;
            mListener = listener;
        }
        /**
         * Containers from a cache hit carry no listener or key and have nothing to cancel. For an
         * in-flight request, the entry is dropped only when this was its last container, and
         * PendingRequest then cancels the network request. For a finished request waiting in a
         * batch, removing the container stops its delivery, and the entry goes once none remain.
         */
        public void cancelRequest() {
            ThreadChecker.ensureMainThread();
            if (mListener == null) {
                return;
            }
            // Try to cancel it from both the pending request and the deferred request list
            PendingRequest request = pendingRequests.get(mCacheKey);
            if (request != null) {
                boolean canceled = request.removeContainer(this);
                if (canceled) {
                    pendingRequests.remove(mCacheKey);
                }
            } else {
                request = mDeferredRequests.get(mCacheKey);
                if (request != null) {
                    request.removeContainer(this);
                    if (request.getContainers().size() == 0) {
                        mDeferredRequests.remove(mCacheKey);
                    }
                }
            }
        }
        /** Returns the bitmap associated with the request URL if it has been loaded, null otherwise. */
        public Bitmap getBitmap() {
            return mBitmap;
        }
        /** Returns the requested URL for this container. */
        public String getRequestUrl() {
            return mRequestUrl;
        }
    }
    /**
     * On a cache miss, load calls this listener at once with a null bitmap, so defaultImageResId
     * is shown then. A resource id of 0 leaves the view unchanged, both in that case and for
     * errorImageResId in onError.
     */
    public static ImageLoader.ImageListener createImageListener(ImageView view, final int defaultImageResId, final int errorImageResId) {
        return new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null) {
                    view.setImageBitmap(response.getBitmap());
                } else if (defaultImageResId != 0) {
                    view.setImageResource(defaultImageResId);
                }
            }
            @Override
            public void onError(ApiException2 error) {
                if (errorImageResId != 0) {
                    view.setImageResource(errorImageResId);
                }
            }
        };
    }

    /**
     * The handler is bound to the main looper, so batched deliveries run on the main thread.
     */
    public ImageLoader(RequestQueue queue, BitmapCache imageCache) {
        this.mBatchResponseDelayMs = 100;
        this.pendingRequests = new HashMap<String, PendingRequest>();
        this.mDeferredRequests = new HashMap<String, PendingRequest>();
        this.mMainHandler = new Handler(Looper.getMainLooper());
        this.mRequestQueue = queue;
        this.mCache = imageCache;
    }

    public ImageContainer load(String requestUrl, final ImageListener listener) {
        return load(requestUrl, listener, 0, 0);
    }

    /**
     * Defaults to CENTER_INSIDE, and the scale type also enters the cache key.
     */
    public ImageContainer load(String requestUrl, final ImageListener imageListener, int maxWidth, int maxHeight) {
        return load(requestUrl, imageListener, maxWidth, maxHeight, ImageView.ScaleType.CENTER_INSIDE);
    }

    /**
     * A cache hit answers synchronously with isImmediate true and sends no request. On a miss, the
     * listener is also called synchronously, with a null bitmap and before any request, so a
     * caller can show a placeholder. The loaded result arrives later through the batch with
     * isImmediate false.
     */
    public ImageContainer load(String requestUrl, final ImageListener listener, int maxWidth, int maxHeight, ImageView.ScaleType scaleType) {
        ThreadChecker.ensureMainThread();
        final String cacheKey = buildCacheKey(requestUrl, maxWidth, maxHeight, scaleType);
        Bitmap cachedBitmap = mCache.getBitmap(cacheKey);
        if (cachedBitmap != null) {
            ImageContainer container = new ImageContainer(cachedBitmap, requestUrl, null, null);
            listener.onResponse(container, true);
            return container;
        }
        ImageContainer imageContainer = new ImageContainer(null, requestUrl, cacheKey, listener);
        listener.onResponse(imageContainer, true);
        // Joining a request that is in flight or already finished without error keeps the count at
        // one network request per key; a finished one delivers to the new container in the
        // upcoming batch. A finished request that failed is not joined, so a new request is sent.
        PendingRequest existingRequest = pendingRequests.get(cacheKey);
        if (existingRequest == null) {
            existingRequest = mDeferredRequests.get(cacheKey);
            if (existingRequest != null && existingRequest.getError() != null) {
                existingRequest = null;
            }
        }
        if (existingRequest != null) {
            existingRequest.addContainer(imageContainer);
            return imageContainer;
        }
        // Only one request is created per key, and its callbacks carry the key so the result can
        // be found again in pendingRequests.
        BaseRequest<Bitmap> newRequest = createRequest(requestUrl, maxWidth, maxHeight, scaleType, cacheKey);
        mRequestQueue.add(newRequest);
        pendingRequests.put(cacheKey, new PendingRequest(newRequest, imageContainer));
        return imageContainer;
    }

    public void setBatchDelay(int newBatchedResponseDelayMs) {
        mBatchResponseDelayMs = newBatchedResponseDelayMs;
    }

    public BaseRequest<Bitmap> createRequest(String requestUrl, int maxWidth, int maxHeight, ImageView.ScaleType scaleType, final String cacheKey) {

        // RGB_565 stores two bytes per pixel and no alpha, half the memory of ARGB_8888, so
        // transparent areas are not kept.
        return new BitmapImageRequest(requestUrl, new Result.SuccessListener<Bitmap>() {
            @Override
            public void onSuccess(Bitmap response) {
                onBitmapLoaded(cacheKey, response);
            }
        }, maxWidth, maxHeight, scaleType, Bitmap.Config.RGB_565, new Result.ErrorListener() {
            @Override
            public void onError(ApiException2 error) {
                onRequestError(cacheKey, error);
            }
        });
    }

    /**
     * The bitmap is cached before the pending entry is checked. Even when every container was
     * cancelled and the entry removed, later loads of this key still hit the cache.
     */
    public void onBitmapLoaded(String cacheKey, Bitmap response) {
        // Update the cache.
        mCache.putBitmap(cacheKey, response);
        // Remove the pending request.
        PendingRequest request = pendingRequests.remove(cacheKey);
        if (request != null) {
            // Update the response bitmap.
            request.setBitmap(response);
            // Send the batched response
            scheduleDelivery(cacheKey, request);
        }

    }
    /**
     * Errors are not cached; the errored entry only reaches the batch. Because load declines to
     * join an errored entry, the next load of the key sends a fresh request.
     */
    public void onRequestError(String cacheKey, ApiException2 error) {
        // Remove this request from the list of in-flight requests.
        PendingRequest request = pendingRequests.remove(cacheKey);
        if (request != null) {
            // Set the error for this request
            request.setError(error);
            // Send the batched response
            scheduleDelivery(cacheKey, request);
        }
    }

    /**
     * Adds the entry to the deferred map and posts at most one runnable. With the default 100 ms,
     * results for two keys finishing 30 ms apart are delivered in the same run.
     */
    private void scheduleDelivery(String cacheKey, PendingRequest request) {
        mDeferredRequests.put(cacheKey, request);
        if (mPendingRunnable == null) {
            mPendingRunnable = new Runnable() {

                @Override
                public void run() {
                    // Each container with a listener gets the shared bitmap with isImmediate
                    // false, or else the shared error. Containers cancelled before the run were
                    // already removed and get nothing.
                    for (PendingRequest deferredRequest : mDeferredRequests.values()) {
                        for (ImageContainer container : deferredRequest.getContainers()) {
                            if (container.mListener == null) {
                                continue;
                            }
                            if (deferredRequest.getError() == null) {
                                container.mBitmap = deferredRequest.getBitmap();
                                container.mListener.onResponse(container, false);
                            } else {
                                container.mListener.onError(deferredRequest.getError());
                            }
                        }
                    }
                    // Clearing the map and the runnable together lets the next completion schedule
                    // a fresh batch.
                    mDeferredRequests.clear();
                    mPendingRunnable = null;
                }
            };
            // Post the runnable.
            mMainHandler.postDelayed(mPendingRunnable, mBatchResponseDelayMs);
        }
    }
    /**
     * One network request shared by every container that asked for the same key; its bitmap or
     * error is set once the request finishes.
     */
    public static class PendingRequest {
        private Bitmap bitmap;
        private ApiException2 error;
        private final BaseRequest<?> request;
        private final List<ImageContainer> containers = new ArrayList<ImageContainer>();

        public PendingRequest(BaseRequest<?> request, ImageContainer container) {
            this.request = request;
            containers.add(container);
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public void setError(ApiException2 error) {
            this.error = error;
        }

        public ApiException2 getError() {
            return error;
        }

        public void addContainer(ImageContainer container) {
            containers.add(container);
        }

        /**
         * Returns true, after cancelling the underlying request, only when the last container is
         * gone.
         */
        public boolean removeContainer(ImageContainer container) {
            containers.remove(container);
            if (containers.size() == 0) {
                request.cancel();
                return true;
            }
            return false;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public List<ImageContainer> getContainers() {
            return containers;
        }
    }
    /**
     * Checks only the cache under the CENTER_INSIDE key, so an image still in flight counts as not
     * cached.
     */
    public boolean isCached(String requestUrl, int maxWidth, int maxHeight) {
        return isCachedScaled(requestUrl, maxWidth, maxHeight, ImageView.ScaleType.CENTER_INSIDE);
    }
    public boolean isCachedScaled(String requestUrl, int maxWidth, int maxHeight, ImageView.ScaleType scaleType) {
        ThreadChecker.ensureMainThread();
        String cacheKey = buildCacheKey(requestUrl, maxWidth, maxHeight, scaleType);
        return mCache.getBitmap(cacheKey) != null;
    }
}
