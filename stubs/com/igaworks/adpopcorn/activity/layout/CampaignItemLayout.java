package com.igaworks.adpopcorn.activity.layout;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for the AdPopcorn reward SDK's campaign row: the views a list row binds, under the ids
 * it looks them up by (1 row, 2 icon, 3 play icon, 4 badge area, 5 title, 6 description, 8 reward,
 * 9 new/hot badge, 10 badge text, 100 progress area).
 */
public class CampaignItemLayout extends LinearLayout {
    private CampaignItemLayout(Context context) {
        super(context);
    }

    /** A row; the flags of the SDK's layouts (banner, landscape, modes, badge) do not change which views it holds. */
    public static CampaignItemLayout create(Context context, boolean banner, boolean landscape, int layoutMode,
                                            int mode, boolean useBadge) {
        CampaignItemLayout item = new CampaignItemLayout(context);
        LinearLayout row = new LinearLayout(context);
        row.setId(1);
        item.addView(row);
        row.addView(view(new ImageView(context), 2));
        row.addView(view(new ImageView(context), 3));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        row.addView(texts);
        LinearLayout badges = new LinearLayout(context);
        badges.setId(4);
        texts.addView(badges);
        badges.addView(view(new TextView(context), 10));
        badges.addView(view(new ImageView(context), 9));
        texts.addView(view(new TextView(context), 5));
        texts.addView(view(new TextView(context), 6));
        row.addView(view(new TextView(context), 8));
        LinearLayout progress = new LinearLayout(context);
        progress.setId(100);
        progress.setVisibility(GONE);
        progress.addView(new ProgressBar(context));
        item.addView(progress);
        return item;
    }

    private static View view(View view, int id) {
        view.setId(id);
        return view;
    }
}
