package com.igaworks.adpopcorn.renewal.b;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igaworks.adpopcorn.cores.common.AppConfig;
import com.igaworks.adpopcorn.cores.model.Campaign;

/**
 * Stand-in for the AdPopcorn reward SDK's campaign dialog of the native feed: the campaign's title,
 * description and reward, and a join button that runs the caller's join listener.
 */
public class CampaignDialog extends Dialog {
    private final Campaign campaign;
    private final AppConfig texts;
    private final View.OnClickListener joinListener;

    public CampaignDialog(Context context, int theme, Campaign campaign, AppConfig texts, boolean landscape,
                          View.OnClickListener joinListener, boolean cancelable) {
        super(context, theme);
        this.campaign = campaign;
        this.texts = texts;
        this.joinListener = joinListener;
        setCancelable(cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        for (String text : new String[]{campaign.getTitle(), campaign.getDescription(), campaign.getRewardText()}) {
            TextView line = new TextView(getContext());
            line.setText(text);
            root.addView(line);
        }
        Button join = new Button(getContext());
        join.setId(android.R.id.button1);
        join.setText(texts.participateLabel);
        join.setOnClickListener(joinListener);
        root.addView(join);
        setContentView(root);
    }
}
