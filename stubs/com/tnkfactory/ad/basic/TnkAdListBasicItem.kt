package com.tnkfactory.ad.basic

import android.view.View
import com.tnkfactory.ad.style.ITnkOffAdItem

/** Stand-in for the TNK ad SDK's basic ad item; the media's subclass names its layout. */
abstract class TnkAdListBasicItem : ITnkOffAdItem() {
    companion object {
        /** The item's click listener. */
        @JvmStatic
        fun a(item: TnkAdListBasicItem, view: View) {
            item.onItemClick()
        }
    }
}
