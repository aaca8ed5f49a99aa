/*
 * A ViewPager whose page swiping can be switched off through flingAble. When the flag is false, it
 * neither intercepts nor consumes touches, so gestures reach the child pages or are passed back up
 * to the parents. Touches are handled normally again as soon as the flag is set back to true.
 */
package com.gallario.dailycafe.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

public final class BaseViewPager extends ViewPager {
    public boolean flingAble = true;

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        boolean res = false;
        // Any exception from the base intercept logic is dropped, and the method then reports no
        // interception (false).
        try {
            if (flingAble) {
                res = super.onInterceptTouchEvent(event);
            }
        } catch (Exception ignored) {
        }
        return res;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "arg0");
        if (!flingAble) {
            return false;
        } else {
            return super.onTouchEvent(event);
        }
    }

    public final void setFlingAble(boolean flingAble) {
        this.flingAble = flingAble;
    }
}
