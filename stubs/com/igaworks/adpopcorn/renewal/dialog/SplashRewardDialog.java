package com.igaworks.adpopcorn.renewal.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * Stand-in for the AdPopcorn reward SDK's splash shown on the day's first offerwall visit: the
 * reward the member can still earn, in the currency the page set; its button closes it.
 */
public class SplashRewardDialog extends Dialog {
    private final long totalReward;
    private final String currency;

    public SplashRewardDialog(Context context, long totalReward, String currency, int theme) {
        super(context, theme);
        this.totalReward = totalReward;
        this.currency = currency;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView reward = new TextView(getContext());
        reward.setText(new DecimalFormat("#,###").format(totalReward) + " " + currency);
        root.addView(reward);
        Button close = new Button(getContext());
        close.setId(android.R.id.button1);
        close.setText("OK");
        close.setOnClickListener(v -> dismiss());
        root.addView(close);
        setContentView(root);
    }
}
