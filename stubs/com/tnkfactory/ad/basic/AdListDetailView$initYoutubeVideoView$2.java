package com.tnkfactory.ad.basic;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the TNK ad SDK's step that sets up an ad's video in the detail view. The stand-in
 * serves no ad, so there is no video and its container is hidden.
 */
public final class AdListDetailView$initYoutubeVideoView$2 {
    private AdListDetailView$initYoutubeVideoView$2() {
    }

    public static void a(AdListDetailView view, ViewGroup container) {
        container.setVisibility(View.GONE);
    }
}
