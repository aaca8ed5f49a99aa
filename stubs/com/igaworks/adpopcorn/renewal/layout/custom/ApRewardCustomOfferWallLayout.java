package com.igaworks.adpopcorn.renewal.layout.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igaworks.adpopcorn.activity.widget.AgreeCheckBox;
import com.igaworks.adpopcorn.base.PreferenceFlags;
import com.igaworks.adpopcorn.cores.common.AppConfig;
import com.igaworks.adpopcorn.renewal.b.d_2;
import com.igaworks.adpopcorn.renewal.dialog.DialogUtils;

/**
 * Stand-in for the AdPopcorn reward SDK's custom-tab offerwall view (members under their shrunk
 * names): the privacy agreement (check box and agree button), close and refresh buttons, tabs, and
 * the campaign list, which stays empty: no ad is served.
 */
public class ApRewardCustomOfferWallLayout extends LinearLayout {
    /** The texts of the "agree first" dialog: title, message, button. */
    public static final class Texts {
        public final String Y;
        public final String h1;
        public final String I;

        Texts(AppConfig config) {
            Y = config.privacyMainTitle;
            h1 = config.privacyAgreeLabel;
            I = config.confirmLabel;
        }
    }

    private d_2.a_2 dialog;
    private final TextView list;
    private String tab = "";

    public ApRewardCustomOfferWallLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        AgreeCheckBox check = new AgreeCheckBox(context);
        TextView agree = new TextView(context);
        agree.setText(AppConfig.getInstance().privacyAgreeLabel);
        check.setOnClickListener(v -> {
            check.setSelected(!check.isSelected());
            agree.setSelected(check.isSelected());
        });
        agree.setOnClickListener(v -> agree(v.isSelected()));
        TextView close = new TextView(context);
        close.setText(AppConfig.getInstance().cancelLabel);
        close.setOnClickListener(v -> b(this, v));
        TextView refresh = new TextView(context);
        refresh.setText(AppConfig.getInstance().confirmLabel);
        refresh.setOnClickListener(v -> g(this, v));
        list = new TextView(context);
        addView(check);
        addView(agree);
        addView(close);
        addView(refresh);
        addView(list);
    }

    /** Closes the dialog on screen, if any. */
    public static void b(ApRewardCustomOfferWallLayout layout) {
        if (layout.dialog != null && layout.dialog.isShowing()) {
            layout.dialog.dismiss();
        }
    }

    public static Texts v(ApRewardCustomOfferWallLayout layout) {
        return new Texts(AppConfig.getInstance());
    }

    public static void b(ApRewardCustomOfferWallLayout layout, d_2.a_2 dialog) {
        layout.dialog = dialog;
    }

    public static d_2.a_2 E(ApRewardCustomOfferWallLayout layout) {
        return layout.dialog;
    }

    public static Context a(ApRewardCustomOfferWallLayout layout) {
        return layout.getContext();
    }

    public static int K(ApRewardCustomOfferWallLayout layout) {
        return DialogUtils.getTheme(layout.getContext());
    }

    public boolean isLandscapeMode(Context context, boolean checkOrientation) {
        return checkOrientation && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** The agree button: with the box checked, the agreement is kept and the list shows; else the "agree first" dialog. */
    private void agree(boolean checked) {
        if (!checked) {
            Texts texts = v(this);
            dialog = new d_2.a_2(getContext(), K(this), texts.Y, texts.h1, -1, texts.I, v -> b(this), false, false);
            dialog.show();
            return;
        }
        PreferenceFlags.getInstance().putBoolean(getContext(), "adpopcorn_parameter", "check_user_agreement", true);
        resume(true);
    }

    /** Shows the list again (reload: asks again); with no agreement it stays hidden. */
    public void resume(boolean reload) {
        boolean agreed = PreferenceFlags.getInstance().getBoolean(getContext(), "adpopcorn_parameter", "check_user_agreement", false);
        list.setVisibility(agreed ? VISIBLE : GONE);
        list.setText(tab);
    }

    /** The close button: leaves the offerwall. */
    public static void b(ApRewardCustomOfferWallLayout layout, View view) {
        if (layout.getContext() instanceof Activity) {
            ((Activity) layout.getContext()).finish();
        }
    }

    /** The refresh button. */
    public static void g(ApRewardCustomOfferWallLayout layout, View view) {
        layout.resume(true);
    }

    /** The help button: the customer-service page. */
    public static void d(ApRewardCustomOfferWallLayout layout, View view) {
        Intent intent = new Intent().setClassName(layout.getContext(), "com.igaworks.adpopcorn.renewal.ApRewardWebOfferWallActivity");
        intent.putExtra("offerwallWebPageType", 2);
        layout.getContext().startActivity(intent);
    }

    /** A tab, by its name. */
    public static void a(ApRewardCustomOfferWallLayout layout, String tab, View view) {
        layout.tab = tab;
        layout.resume(true);
    }
}
