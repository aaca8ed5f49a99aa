/*
 * Shows a picture fetched by URL. setImageUrl and setDefaultImageResId record their value and call
 * loadImageIfNecessary, and onLayout calls it again once the view has a size. One ImageContainer
 * tracks the current request: the same URL leaves it running, a different URL cancels it, and
 * detaching from the window cancels and drops it. Answers arrive through an ImageListener that
 * sets the bitmap, or clears it on error.
 */
package com.eltetec.offerwall.util.network.tools;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.eltetec.offerwall.core.ApiException2;

/**
 * An image view that loads its picture from a URL through the SDK's ImageLoader, sized to the
 * view once it is laid out. A new URL cancels the load of the previous one.
 */
public class NetworkImageView extends AppCompatImageView {
    private String url;
    private ImageLoader imageLoader;
    /**
     * The request for the current url, in flight or done; null when there is none.
     */
    private ImageLoader.ImageContainer imageContainer;
    /** Shown while there is no URL (0: nothing). */
    private int defaultImageResId;

    public NetworkImageView(Context context) {
        this(context, null);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Must run on the main thread; an empty URL clears the picture. */
    public void setImageUrl(String url, ImageLoader imageLoader) {
        // Throws IllegalStateException off the main thread, before any state has changed.
        ThreadChecker.ensureMainThread();
        this.url = url;
        this.imageLoader = imageLoader;
        loadImageIfNecessary(false);
    }

    public void setDefaultImageResId(int resId) {
        defaultImageResId = resId;
        loadImageIfNecessary(false);
    }

    private void loadImageIfNecessary(final boolean isInLayoutPass) {
        int width = getWidth();
        int height = getHeight();
        boolean wrapWidth = false, wrapHeight = false;
        if (getLayoutParams() != null) {
            wrapWidth = getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT;
            wrapHeight = getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Not laid out yet and not wrapping its content: wait for the layout pass.
        boolean isFullyWrapContent = wrapWidth && wrapHeight;
        // The test needs both sides to be 0. For example, a 0×0 match_parent view returns here and
        // waits for onLayout, while a 0×0 view that wraps both sides loads unbounded. A 0×100 view
        // carries on.
        if (width == 0 && height == 0 && !isFullyWrapContent) {
            return;
        }
        // With no URL or no loader, any running request is cancelled and the default picture is
        // shown, or no picture when the id is 0.
        if (TextUtils.isEmpty(url) || imageLoader == null) {
            if (imageContainer != null) {
                imageContainer.cancelRequest();
                imageContainer = null;
            }
            if (defaultImageResId != 0) {
                setImageResource(defaultImageResId);
            } else {
                setImageBitmap(null);
            }
            return;
        }
        if (imageContainer != null && imageContainer.getRequestUrl() != null) {
            // The same URL as the running request: nothing is reloaded, so repeated layout passes
            // cost nothing.
            if (imageContainer.getRequestUrl().equals(url)) {
                return;
            }
            imageContainer.cancelRequest();
            // The old picture is cleared at once, so it is not shown under the new URL while that
            // loads.
            setImageBitmap(null);
        }
        // 0 means no bound on that side, so a wrapping side is not limited by its current size.
        // For example, wrap width on a 200-px-tall view gives a maximum of 0×200.
        int maxWidth = wrapWidth ? 0 : width;
        int maxHeight = wrapHeight ? 0 : height;
        ImageView.ScaleType scaleType = getScaleType();
        imageContainer = imageLoader.load(url, new ImageLoader.ImageListener() {
            @Override
            public void onError(ApiException2 error) {
                setImageBitmap(null);
            }

            @Override
            public void onResponse(final ImageLoader.ImageContainer response, boolean isImmediate) {
                // An answer during layout is applied after it, not inside it.
                if (isImmediate && isInLayoutPass) {
                    // isImmediate means the answer came within load(), which here was called from
                    // onLayout. The replay passes false, so the second call sets the bitmap
                    // directly.
                    post(() -> onResponse(response, false));
                    return;
                }
                // A null bitmap leaves the current picture as it is.
                if (response.getBitmap() != null) {
                    setImageBitmap(response.getBitmap());
                }
            }
        }, maxWidth, maxHeight, scaleType);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // true marks this call as inside layout, so immediate answers are deferred with post.
        loadImageIfNecessary(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach keeps a finished load from landing on a view no longer shown.
        // Clearing the container lets a later layout pass start the load again.
        if (imageContainer != null) {
            imageContainer.cancelRequest();
            setImageBitmap(null);
            imageContainer = null;
        }
        super.onDetachedFromWindow();
    }
}
