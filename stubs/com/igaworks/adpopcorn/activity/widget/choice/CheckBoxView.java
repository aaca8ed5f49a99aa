package com.igaworks.adpopcorn.activity.widget.choice;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** Stand-in for the AdPopcorn reward SDK's privacy-policy check box: a ring that is filled while selected (agreed). */
public class CheckBoxView extends View {
    private final GradientDrawable ring = new GradientDrawable();

    public CheckBoxView(Context context) {
        super(context);
        ring.setShape(GradientDrawable.OVAL);
        ring.setStroke(Math.round(2 * context.getResources().getDisplayMetrics().density), Color.parseColor("#3d5cff"));
        ring.setColor(Color.TRANSPARENT);
        setBackground(ring);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        ring.setColor(selected ? Color.parseColor("#3d5cff") : Color.TRANSPARENT);
    }
}
