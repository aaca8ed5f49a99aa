package com.igaworks.adpopcorn.activity.widget.choice;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** Stand-in for the AdPopcorn reward SDK's choice-list radio: a ring that is filled while checked. */
public class RadioItemView extends View {
    private final GradientDrawable ring = new GradientDrawable();
    private boolean checked;

    public RadioItemView(Context context) {
        super(context);
        ring.setShape(GradientDrawable.OVAL);
        ring.setStroke(Math.round(2 * context.getResources().getDisplayMetrics().density), Color.parseColor("#3d5cff"));
        ring.setColor(Color.TRANSPARENT);
        setBackground(ring);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        ring.setColor(checked ? Color.parseColor("#3d5cff") : Color.TRANSPARENT);
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }
}
