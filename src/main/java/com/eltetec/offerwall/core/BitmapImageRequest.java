/*
 * Decodes a downloaded image body into a Bitmap, optionally reduced to fit a maximum width and
 * height under a scale type. parseNetworkResponse takes a static lock and calls decodeBitmap.
 * decodeBitmap reads the image bounds, gets target sizes from resolveDimension, picks a
 * power-of-two sample size with findBestSampleSize, and scales again if the result is still too
 * large. cancel and deliverResponse share the success listener under an instance lock, so a
 * cancelled request delivers nothing.
 */
package com.eltetec.offerwall.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class BitmapImageRequest extends BaseRequest<Bitmap> {
    public static final int DEFAULT_MAX_RETRIES_LIMIT = 1000;
    public static final int DEFAULT_RETRIES = 2;
    public static final float DEFAULT_BACKOFF_MULT = 2f;

    private final Object mLock = new Object();
    private final int maxWidth;
    private final int maxHeight;
    private final ImageView.ScaleType scaleType;
    private final Bitmap.Config decodeConfig;

    /**
     * Not final because cancel sets it to null; it is read and written only under mLock.
     */
    private Result.SuccessListener<Bitmap> listener;

    /**
     * Static, so one lock makes decodes from every instance of this class run one at a time.
     */
    private static final Object DECODE_LOCK = new Object();

    @Deprecated
    public BitmapImageRequest(String url, Result.SuccessListener<Bitmap> listener, int maxWidth, int maxHeight, Bitmap.Config decodeConfig, Result.ErrorListener errorListener) {
        this(url, listener, maxWidth, maxHeight, ImageView.ScaleType.CENTER_INSIDE, decodeConfig, errorListener);
    }

    public BitmapImageRequest(String url, Result.SuccessListener<Bitmap> listener, int maxWidth, int maxHeight, ImageView.ScaleType scaleType, Bitmap.Config decodeConfig, Result.ErrorListener errorListener) {
        super(0, url, errorListener);
        // Installs a retry policy built from the three constants above.
        this.setRetryPolicy(new RetryPolicy(DEFAULT_MAX_RETRIES_LIMIT, DEFAULT_RETRIES, DEFAULT_BACKOFF_MULT));
        this.listener = listener;
        this.decodeConfig = decodeConfig;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.scaleType = scaleType;
    }

    /**
     * Returns the largest power of two n with 2n no greater than the smaller of the width and
     * height shrink ratios. For example, actual 1000x800 and desired 250x300 give ratios 4 and
     * 2.67; n doubles from 1 to 2 and stops because 4 > 2.67, so it returns 2.
     */
    public static int findBestSampleSize(int actualWidth, int actualHeight, int desiredWidth, int desiredHeight) {
        double wr = (double) actualWidth / (double) desiredWidth;
        double hr = (double) actualHeight / (double) desiredHeight;
        double ratio = Math.min(wr, hr);
        float n;

        for (n = 1f; ((n * 2) <= ratio); n *= 2) {
        }

        return (int) n;
    }

    /**
     * Computes one target side. With no limits it keeps the actual size, and FIT_XY takes the
     * requested side as is. A missing side is derived from the other limit by the image's aspect
     * ratio. Otherwise CENTER_CROP grows the side so the image covers the box, and other types
     * shrink it to fit inside. Example for a 1000x500 image in a 200x200 box: CENTER_INSIDE gives
     * 200x100, CENTER_CROP gives 400x200.
     */
    private static int resolveDimension(int requested, int altRequested,
            int actual, int altActual, ImageView.ScaleType scaleType) {
        if (requested == 0 && altRequested == 0) return actual;
        if (scaleType == ImageView.ScaleType.FIT_XY) {
            if (requested == 0) return actual;
            return requested;
        }
        if (requested == 0) {
            return (int) (actual * ((double) altRequested / (double) altActual));
        } else {
             if (altRequested == 0) return requested;
             double aspect = (double) altActual / (double) actual;
             if (scaleType == ImageView.ScaleType.CENTER_CROP) {
                 return requested * aspect < altRequested ? (int) (altRequested / aspect) : requested;
             } else {
                 return requested * aspect > altRequested ? (int) (altRequested / aspect) : requested;
             }
        }
    }

    private Result<Bitmap> decodeBitmap(NetworkResponse response) {
        byte[] data = response.data;
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        Bitmap bitmap = null;
        if (this.maxWidth == 0 && this.maxHeight == 0) {
            decodeOptions.inPreferredConfig = this.decodeConfig;
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
        } else {
            // Bounds-only pass: fills outWidth and outHeight without allocating pixels, so the
            // sample size can be chosen before the real decode.
            decodeOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
            int actualWidth = decodeOptions.outWidth;
            int actualHeight = decodeOptions.outHeight;

            int desiredWidth = resolveDimension(this.maxWidth, this.maxHeight,
                    actualWidth, actualHeight, scaleType);
            int desiredHeight = resolveDimension(this.maxHeight, this.maxWidth,
                    actualHeight, actualWidth, scaleType);

            // Must be reset, or the second decode would again return no bitmap.
            decodeOptions.inJustDecodeBounds = false;
            decodeOptions.inSampleSize = findBestSampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight);
            Bitmap tempBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
            // Sampling only divides by powers of two, so the result can still exceed the target.
            // It is then scaled to exactly desiredWidth x desiredHeight and the intermediate
            // bitmap is recycled.
            if (tempBitmap != null && (tempBitmap.getWidth() > desiredWidth || tempBitmap.getHeight() > desiredHeight)) {
                bitmap = Bitmap.createScaledBitmap(tempBitmap, desiredWidth, desiredHeight, true);
                tempBitmap.recycle();
            } else {
                bitmap = tempBitmap;
            }
        }

        if (bitmap == null) {
            return Result.error(new RequestException(response));
        } else {
            return Result.success(bitmap, HttpHeaderParser.parseCacheHeaders(response));
        }
    }

    @Override
    public Result<Bitmap> parseNetworkResponse(NetworkResponse response) {
        // An OutOfMemoryError during decoding is logged with the byte count and URL and returned
        // as an error result instead of propagating.
        synchronized (DECODE_LOCK) {
            try {
                return decodeBitmap(response);
            } catch (OutOfMemoryError e) {
                VolleyLog.logError("Caught OOM for %d byte image, url=%s", response.data.length, getUrl());
                return Result.error(new RequestException(e));
            }
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        synchronized (mLock) {
            listener = null;
        }
    }

    @Override
    public void deliverResponse(Bitmap response) {
        Result.SuccessListener<Bitmap> listener;
        // Copies the listener under the lock but calls it outside, so the callback never runs
        // while mLock is held.
        synchronized (mLock) {
            listener = this.listener;
        }
        if (listener != null) {
            listener.onSuccess(response);
        }
    }

    @Override
    public BaseRequest.Priority getPriority() {
        return BaseRequest.Priority.LOW;
    }
}
