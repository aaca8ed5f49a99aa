/*
 * A NestedScrollView that keeps a header child visible by translating it down by the distance
 * scrolled past its top. onGlobalLayout records the header's top and height, and onScrollChanged
 * reads them. headerSticky records the current state, so the stick and free callbacks fire only
 * when the state changes. While the scroll is below the header's bottom edge, every scroll change
 * also calls the draw-down or draw-up callback, depending on the direction. The constructor
 * registers the layout listener, and detaching from the window removes it.
 */
package com.gallario.dailycafe.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.widget.NestedScrollView;


import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import widgets.DefaultDrawDownListener;
import widgets.DefaultDrawUpListener;
import widgets.DefaultFreeListener;
import widgets.DefaultHeaderHeightListener;
import widgets.DefaultStickListener;
import com.igaworks.adpopcorn.renewal.layout.RouterClickListener;

public final class HeaderScrollView extends NestedScrollView implements ViewTreeObserver.OnGlobalLayoutListener {
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
    }

    public float headerTop;
    public float headerHeight;
    public View header;
    public boolean headerSticky;
    /**
     * Each callback starts as a default instance and can be replaced through its setter. The
     * setters reject null.
     */
    public Function1<? super Float, Unit> headerHeightListener = DefaultHeaderHeightListener.INSTANCE;
    public Function1<? super View, Unit> stickListener = DefaultStickListener.INSTANCE;
    public Function1<? super View, Unit> freeListener = DefaultFreeListener.INSTANCE;
    public Function0<Unit> drawUpListener = DefaultDrawUpListener.INSTANCE;
    public Function0<Unit> drawDownListener = DefaultDrawDownListener.INSTANCE;

    public final Function0<Unit> getDrawDownListener() {
        return this.drawDownListener;
    }

    public final void setDrawDownListener(Function0<Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.drawDownListener = listener;
    }

    public final Function0<Unit> getDrawUpListener() {
        return this.drawUpListener;
    }

    public final void setDrawUpListener(Function0<Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.drawUpListener = listener;
    }

    public final Function1<View, Unit> getFreeListener() {
        return (Function1<View, Unit>) this.freeListener;
    }

    public final void setFreeListener(Function1<? super View, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.freeListener = listener;
    }

    public final View getHeader() {
        return this.header;
    }

    public final void setHeader(View value) {
        // A small positive translationZ makes the header draw after siblings at Z 0, so it stays
        // on top of the content it slides over.
        View view = value;
        this.header = value;
        if (value != null) {
            view.setTranslationZ(0.1F);
            view.setOnClickListener(new RouterClickListener(this, view, 8));
        }

    }

    public final boolean getMIsHeaderSticky() {
        return this.headerSticky;
    }

    /**
     * Setting this flag by hand changes which transition callback fires next. For example, setting
     * it to true while the header is free suppresses the next stick callback.
     */
    public final void setMIsHeaderSticky(boolean sticky) {
        this.headerSticky = sticky;
    }

    public final Function1<Float, Unit> getSetHeaderHeight() {
        return (Function1<Float, Unit>) this.headerHeightListener;
    }

    public final void setSetHeaderHeight(Function1<? super Float, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.headerHeightListener = listener;
    }

    public final Function1<View, Unit> getStickListener() {
        return (Function1<View, Unit>) this.stickListener;
    }

    public final void setStickListener(Function1<? super View, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.stickListener = listener;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public HeaderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // Mode 2 is OVER_SCROLL_NEVER, which disables the overscroll edge glow.
        this.setOverScrollMode(2);
        this.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public final void onGlobalLayout() {
        View view = this.header;
        // If there is no header, the top and height fall back to 0. Then any positive scroll
        // counts as past the header, and no view is translated.
        this.headerTop = view != null ? (float) view.getTop() : 0.0F;
        view = this.header;
        this.headerHeight = view != null ? (float) view.getMeasuredHeight() : 0.0F;
        // This runs on every global layout pass, so the height listener can be called repeatedly
        // with the same value.
        this.headerHeightListener.invoke(this.headerHeight);
        String tag = "SCROLL";
        StringBuilder message = (new StringBuilder()).append("onGlobalLayout(");
        message.append(this.headerTop).append(", ");
        message.append(this.headerHeight).append(")");
        Log.e(tag, message.toString());
    }

    // Pins the header to the top once the content scrolls past it.
    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        String tag = "SCROLL";
        StringBuilder message = (new StringBuilder()).append("onScrollChanged(");
        message.append(l).append(", ");
        message.append(t).append(",");
        message.append(oldl).append(",");
        message.append(oldt).append(")");
        Log.e(tag, message.toString());

        View view;
        // Worked example: with headerTop 300 and t 350, the header is translated by 50. This
        // cancels out the scroll, so the header appears fixed at the visible top.
        if ((float) t > this.headerTop) {
            float val = (float) t - this.headerTop;
            view = this.header;
            if (view != null) {
                view.setTranslationY(val);
            }

            // The stick callback fires and the flag flips only when a header exists.
            if (!this.headerSticky) {
                view = this.header;
                if (view != null) {
                    this.stickListener.invoke(view);
                    this.headerSticky = true;
                }
            }
        } else {
            view = this.header;
            if (view != null) {
                view.setTranslationY(0.0F);
            }

            if (this.headerSticky) {
                view = this.header;
                if (view != null) {
                    this.freeListener.invoke(view);
                    this.headerSticky = false;
                }
            }
        }

        // With headerTop 300 and height 120, any t above 420 triggers a callback. A positive delta
        // calls drawDownListener. A zero or negative delta calls drawUpListener.
        if ((float) t > this.headerTop + this.headerHeight) {
            Function0<Unit> listener;
            if (t - oldt > 0) {
                listener = this.drawDownListener;
            } else {
                listener = this.drawUpListener;
            }

            listener.invoke();
        }

    }

}
