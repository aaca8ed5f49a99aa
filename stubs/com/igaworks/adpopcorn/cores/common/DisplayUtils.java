package com.igaworks.adpopcorn.cores.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Stand-in for the AdPopcorn reward SDK's screen helper: dp to pixels, and the screen size it last
 * measured with the ratios its layouts scale a 720 x 1280 design by.
 */
public final class DisplayUtils {
    private static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    private static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

    private DisplayUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPxFloat(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Measures the activity's window again (after a turn or a new screen). */
    public static void updateScreenSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static double getWidthRatio() {
        return Math.min(screenWidth, screenHeight) / 720.0;
    }

    public static double getHeightRatio() {
        return Math.max(screenWidth, screenHeight) / 1280.0;
    }
}
