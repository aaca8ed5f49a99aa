package com.tnkfactory.ad.basic

import android.app.Activity
import android.view.View

/** Stand-in for the TNK ad SDK's paged placement layout: drawn as the scrolling one, with its own "more" link listener. */
class PlacementViewPagerLayout(activity: Activity) : PlacementScrollViewLayout(activity) {
    companion object {
        /** The "more" link's click listener. */
        @JvmStatic
        fun a(layout: PlacementViewPagerLayout, view: View) {
            layout.placementEventListener?.didMoreLinkClicked()
        }
    }
}
