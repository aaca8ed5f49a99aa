package com.tnkfactory.ad.basic

import android.app.Activity
import android.view.View

/** Stand-in for the TNK ad SDK's feed placement layout: drawn as the scrolling one, with its own "more" link listener. */
class PlacementFeedViewLayout(activity: Activity) : PlacementScrollViewLayout(activity) {
    companion object {
        /** The "more" link's click listener. */
        @JvmStatic
        fun a(layout: PlacementFeedViewLayout, view: View) {
            layout.placementEventListener?.didMoreLinkClicked()
        }
    }
}
