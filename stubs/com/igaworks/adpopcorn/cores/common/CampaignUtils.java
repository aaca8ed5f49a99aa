package com.igaworks.adpopcorn.cores.common;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

/** Stand-in for the AdPopcorn reward SDK's view helpers: text styling, colours with alpha, campaign badges. */
public final class CampaignUtils {
    private CampaignUtils() {
    }

    /**
     * Sets the text and its look: size in dp, colour, typeface (null keeps it), typeface style,
     * line count (0 = no limit), where to cut it off, and bold.
     */
    public static void applyText(TextView view, String text, int sizeDp, int color, Typeface typeface, int style,
                                 int lines, TextUtils.TruncateAt ellipsize, boolean bold) {
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
        view.setTextColor(color);
        view.setTypeface(typeface == null ? view.getTypeface() : typeface, bold ? Typeface.BOLD : style);
        if (lines > 0) {
            view.setMaxLines(lines);
            view.setEllipsize(ellipsize);
        }
    }

    /** The same as applyText, under the name the list rows call it by. */
    public static void styleText(TextView view, String text, int sizeDp, int color, Typeface typeface, int style,
                                 int lines, TextUtils.TruncateAt ellipsize, boolean bold) {
        applyText(view, text, sizeDp, color, typeface, style, lines, ellipsize, bold);
    }

    /** The colour at percent opacity, as "#AARRGGBB". */
    public static String withAlpha(int color, int percent) {
        int alpha = Math.round(255 * percent / 100f);
        return String.format("#%02x%06x", alpha, color & 0xffffff);
    }

    /** The colour text ("#RRGGBB") at percent opacity; null or bad text gives the SDK's blue. */
    public static String applyAlpha(String color, int percent) {
        int value;
        try {
            value = Color.parseColor(color);
        } catch (RuntimeException e) {
            value = Color.parseColor("#3d5cff");
        }
        return withAlpha(value, percent);
    }

    public static int getBadgeTextColor(int type) {
        return Color.WHITE;
    }

    /** Install campaigns (type 1) are blue, the others green. */
    public static int getBadgeBackgroundColor(int type) {
        return type == 1 ? Color.parseColor("#3d5cff") : Color.parseColor("#1db06a");
    }

    public static String getBadgeText(AppConfig texts, int type) {
        return texts.participateLabel;
    }
}
