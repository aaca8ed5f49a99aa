package com.tnkfactory.ad.basic;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/** Stand-in for the TNK ad SDK's dialog holding an ad's detail view; its close buttons close it. */
public class AdListDetailViewDialogFragment extends DialogFragment {
    public static void a(AdListDetailViewDialogFragment fragment, View view) {
        fragment.dismiss();
    }

    public static void d(AdListDetailViewDialogFragment fragment, View view) {
        fragment.dismiss();
    }
}
