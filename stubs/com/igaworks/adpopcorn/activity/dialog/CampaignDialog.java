package com.igaworks.adpopcorn.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igaworks.adpopcorn.cores.common.ActionCallback;
import com.igaworks.adpopcorn.cores.common.AppConfig;
import com.igaworks.adpopcorn.cores.model.CampaignInfo;

/**
 * Stand-in for the AdPopcorn reward SDK's campaign screen (news, webtoon, app launch) the web
 * offerwall opens after a join: it names the campaign, and its button tells the callback the member
 * has done it, then closes.
 */
public class CampaignDialog extends Dialog {
    private final CampaignInfo campaign;
    private final AppConfig texts;
    private final ActionCallback callback;

    public CampaignDialog(Context context, int theme, CampaignInfo campaign, AppConfig texts, ActionCallback callback) {
        super(context, theme);
        this.campaign = campaign;
        this.texts = texts;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(getContext());
        name.setText(campaign.getRedirectUrl() != null ? campaign.getRedirectUrl() : campaign.getUrl());
        root.addView(name);
        Button done = new Button(getContext());
        done.setId(android.R.id.button1);
        done.setText(texts.confirmLabel);
        done.setOnClickListener(v -> {
            callback.onCompleted();
            dismiss();
        });
        root.addView(done);
        setContentView(root);
    }
}
