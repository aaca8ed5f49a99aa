package com.igaworks.adpopcorn.renewal.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ProgressBar;

/**
 * Stand-in for the AdPopcorn reward SDK's renewal dialog helpers: the dialog theme that fits the
 * host window (fullscreen or not), and the progress dialog shown while a request runs.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    public static int getTheme(Context context) {
        boolean fullscreen = context instanceof Activity
                && (((Activity) context).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
        return fullscreen ? android.R.style.Theme_Translucent_NoTitleBar_Fullscreen : android.R.style.Theme_Translucent_NoTitleBar;
    }

    /** A spinner. */
    public static class ProgressDialog extends Dialog {
        public ProgressDialog(Context context, int theme) {
            super(context, theme);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(new ProgressBar(getContext()));
        }
    }
}
