/*
 * A WebView that hands the pull-to-refresh gesture back and forth with a SwipeRefreshLayout two
 * levels up the view tree. A touch down disables the refresh layout so the page can scroll. An
 * overscroll clamped at the very top re-enables it. These lookups call getParent() twice, so the
 * view must have a parent when they run.
 */
package com.gallario.dailycafe.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollWebView extends WebView {

    public ScrollWebView(Context context, AttributeSet attrs) {
        // Passes mask 4, which keeps the given attributes and applies android.R.attr.webViewStyle.
        this(context, attrs, 4);
    }

    // Bit 2 drops the attributes, bit 4 applies the default web view style.
    public ScrollWebView(Context context, AttributeSet attrs, int defaultsMask) {
        super(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? android.R.attr.webViewStyle : 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final void onOverScrolled(int scrollX, int scrollY, boolean
            clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // scrollY 0 with clampedY means the page is already at its top and the scroll was clamped
        // there, so a further pull can go to the refresh layout.
        if (scrollY == 0 && clampedY) {
            ViewParent parent = this.getParent().getParent();
            if (parent instanceof SwipeRefreshLayout) {
                ((SwipeRefreshLayout) parent).setEnabled(true);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Action 0 is ACTION_DOWN. Only the start of a gesture disables refreshing, so a pull that
        // begins at the top is still left to the web page.
        if (event != null && event.getActionMasked() == 0) {
            ViewParent parent = this.getParent().getParent();
            if (parent instanceof SwipeRefreshLayout) {
                ((SwipeRefreshLayout) parent).setEnabled(false);
            }
        }

        return super.onTouchEvent(event);
    }

}
