package com.tnkfactory.ad.rwd;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** Stand-in for the TNK ad SDK's view builders: a view with the layout parameters and id given. */
public final class LayoutUtils {
    private LayoutUtils() {
    }

    private static <T extends View> T with(T view, ViewGroup.LayoutParams params, int id) {
        view.setLayoutParams(params);
        if (id != -1) {
            view.setId(id);
        }
        return view;
    }

    public static RelativeLayout inflateRelativeLayout(Context context, ViewGroup.LayoutParams params, int id) {
        return with(new RelativeLayout(context), params, id);
    }

    public static TextView inflateTextView(Context context, ViewGroup.LayoutParams params, int id) {
        return with(new TextView(context), params, id);
    }

    public static Button inflateButton(Context context, ViewGroup.LayoutParams params, int id) {
        return with(new Button(context), params, id);
    }

    public static WebView inflateWebView(Context context, ViewGroup.LayoutParams params, int id) {
        return with(new WebView(context), params, id);
    }

    public static ProgressBar inflateProgressBar(Context context, ViewGroup.LayoutParams params, int id) {
        return with(new ProgressBar(context), params, id);
    }

    /** The view with that id in the activity's window, or null. */
    public static View getViewById(Activity activity, int id) {
        return activity == null ? null : activity.getWindow().getDecorView().findViewById(id);
    }
}
