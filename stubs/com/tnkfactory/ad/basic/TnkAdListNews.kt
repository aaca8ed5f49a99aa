package com.tnkfactory.ad.basic

import android.view.View
import com.tnkfactory.ad.style.ITnkOffAdItem

/** Stand-in for the TNK ad SDK's news ad item; the media's subclass names its layout. */
abstract class TnkAdListNews : ITnkOffAdItem() {
    companion object {
        /** The item's click listener. */
        @JvmStatic
        fun a(item: TnkAdListNews, view: View) {
            item.onItemClick()
        }
    }
}
