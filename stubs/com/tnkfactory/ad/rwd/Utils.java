package com.tnkfactory.ad.rwd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;

/** Stand-in for the TNK ad SDK's helpers: screen size, alerts, store links. */
public final class Utils {
    private Utils() {
    }

    /** Width and height of the screen, in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static void setBackground(View view, Drawable drawable) {
        if (view != null) {
            view.setBackground(drawable);
        }
    }

    public static boolean isNull(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static void showAlert(Context context, String message) {
        showAlert(context, null, message, null, null, true);
    }

    public static void showAlert(Context context, String title, String message, String okText,
                                 DialogInterface.OnClickListener okListener, boolean cancelable) {
        showAlert(context, title, message, okText, okListener, null, null, cancelable);
    }

    /** An alert with OK (and Cancel when it has a listener). */
    public static void showAlert(Context context, String title, String message, String okText,
                                 DialogInterface.OnClickListener okListener, String cancelText,
                                 DialogInterface.OnClickListener cancelListener, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(okText != null ? okText : "OK", okListener);
        if (title != null) {
            builder.setTitle(title);
        }
        if (cancelListener != null) {
            builder.setNegativeButton(cancelText != null ? cancelText : Resources.getResources().cancel, cancelListener);
        }
        builder.show();
    }

    /** A store link from a screen other than an activity needs a task of its own. */
    public static void setFlagForMarket(Intent intent, boolean newTask) {
        if (intent != null && newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    /** Opens the app's store page. */
    public static void goAndroidMarket(Context context, String packageName, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        setFlagForMarket(intent, newTask);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            showAlert(context, Resources.getResources().error_market_not_installed);
        }
    }
}
