/*
 * Horizontal page indicator made of one image view per dot. setDots rebuilds all dots with the
 * given image resources. selectDot gives the active image to the dot at the position modulo the
 * dot count and the inactive image to every other dot. Each dot has 4dp of horizontal padding,
 * converted to pixels once in the constructor.
 */
package com.eltetec.offerwall.ui.ticket.custom.kt;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import java.util.ArrayList;

public class EltetecKtTicketDot extends LinearLayoutCompat {

    private Context context;
    private int inactiveRes = 0;
    private int activeRes = 0;
    /**
     * Pixel value of 4dp for the current display. It is truncated to int when applied; for
     * example, density 2.625 gives 10.5, which becomes 10 px.
     */
    private final float dotPadding;
    private final ArrayList<AppCompatImageView> dots = new ArrayList<>();

    public void setDots(int size, int inactiveRes, int activeRes, int position) {
        // The old views and list entries are cleared first, so repeated calls never accumulate
        // dots.
        removeAllViews();
        dots.clear();
        this.inactiveRes = inactiveRes;
        this.activeRes = activeRes;
        for (int i = 0; i < size; i++) {
            AppCompatImageView dotView = new AppCompatImageView(context, null);
            dotView.setPadding((int) dotPadding, 0, (int) dotPadding, 0);
            dots.add(dotView);
            addView(dots.get(i));
        }
        selectDot(position);
    }

    public EltetecKtTicketDot(Context context) {
        super(context);
        this.context = context;
        dotPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
    }

    public EltetecKtTicketDot(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        dotPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
    }

    public EltetecKtTicketDot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        dotPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
    }

    public void selectDot(int position) {
        for (int i = 0; i < dots.size(); i++) {
            // The modulo wraps the position. With 3 dots, position 5 makes index 2 active. With no
            // dots the loop never runs, so the modulo is never evaluated.
            AppCompatImageView appCompatImageView = i == position % dots.size() ? dots.get(i) : dots.get(i);
            appCompatImageView.setImageResource(i == position % dots.size() ? activeRes : inactiveRes);
        }
    }
}
