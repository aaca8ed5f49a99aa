package com.tnkfactory.ad.basic

import android.app.Activity
import android.view.LayoutInflater
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.tnkfactory.ad.style.ITnkOffAdItem
import holders.AdViewHolder

/**
 * Stand-in for the TNK ad SDK's scrolling placement layout: the placement's title and "more" link
 * above a row of the ad items, each drawn from its own layout.
 */
open class PlacementScrollViewLayout(activity: Activity) : PlacementViewLayout(activity) {
    private val title = TextView(activity)
    private val more = TextView(activity)
    private val row = LinearLayout(activity)

    init {
        orientation = VERTICAL
        addView(title)
        addView(more)
        addView(HorizontalScrollView(activity).apply { addView(row) })
        more.setOnClickListener { placementEventListener?.didMoreLinkClicked() }
    }

    override fun update(items: List<ITnkOffAdItem>) {
        title.text = pubInfo?.title
        more.text = pubInfo?.more_text
        row.removeAllViews()
        items.forEachIndexed { position, item ->
            val view = LayoutInflater.from(context).inflate(item.getLayout(), row, false)
            item.bind(AdViewHolder(view), position)
            row.addView(view)
        }
    }
}
