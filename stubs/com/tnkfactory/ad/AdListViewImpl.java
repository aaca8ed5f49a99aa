package com.tnkfactory.ad;

import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the TNK ad SDK's offerwall list view (the ad service is not rebuilt here): the list
 * of a screen (TnkAdListImpl) stays empty, because no ad is served; its buttons and dialog buttons
 * are the handlers the app's dispatchers call.
 */
public class AdListViewImpl extends FrameLayout {
    public AdListViewImpl(TnkContext tnkContext) {
        super(tnkContext.getActivity());
    }

    /** Builds the (empty) list. */
    public void viewInit() {
        removeAllViews();
    }

    public static void a(AdListViewImpl view, DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /** The list's header buttons (AdViewClickListener): each builds the (empty) list again. */
    public static void a(AdListViewImpl view, View button) {
        view.viewInit();
    }

    public static void b(AdListViewImpl view, View button) {
        view.viewInit();
    }

    /** The OK button of the list's notices (DialogButtonListener CONFIRM): closes the notice. */
    public static void a(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
