package com.tnkfactory.ad.basic

import android.view.View
import com.tnkfactory.ad.style.ITnkOffAdItem

/** Stand-in for the TNK ad SDK's shopping (CPS) ad item; the media's subclass names its layout. */
abstract class TnkAdListCpsBasic : ITnkOffAdItem() {
    companion object {
        /** The item's click listener. */
        @JvmStatic
        fun b(item: TnkAdListCpsBasic, view: View) {
            item.onItemClick()
        }
    }
}
