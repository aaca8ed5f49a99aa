package com.igaworks.adpopcorn.nativead.a;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for the AdPopcorn reward SDK's pager decoration: a margin on each side of every page. */
public class PageMarginDecoration extends RecyclerView.ItemDecoration {
    private final int margin;

    public PageMarginDecoration(int margin) {
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = margin;
        outRect.right = margin;
    }
}
