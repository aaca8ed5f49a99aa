package com.tnkfactory.ad.basic

import android.app.Activity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.tnkfactory.ad.PlacementEventListener
import com.tnkfactory.ad.off.data.PlacementPubInfo
import com.tnkfactory.ad.style.ITnkOffAdItem

/**
 * Stand-in for the TNK ad SDK's layout of a placement: rows a page and columns, the publisher
 * set-up, and the listener; it puts itself into the placement view and draws the items given.
 */
abstract class PlacementViewLayout(val activity: Activity) : LinearLayout(activity) {
    var pageRowCount = 0
    var spanCount = 1
    var pubInfo: PlacementPubInfo? = null
    var placementEventListener: PlacementEventListener? = null

    open fun initView(view: ViewGroup) {
        view.addView(this)
    }

    abstract fun update(items: List<ITnkOffAdItem>)
}
