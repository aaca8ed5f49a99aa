package com.tnkfactory.ad.basic

import android.view.View
import com.tnkfactory.ad.style.ITnkOffAdItem

/** Stand-in for the TNK ad SDK's item of an ad whose terms are not met; the media's subclass names its layout. */
abstract class TnkAdListTermsErrorItem : ITnkOffAdItem() {
    companion object {
        /** The item's click listener. */
        @JvmStatic
        fun a(item: TnkAdListTermsErrorItem, view: View) {
            item.onItemClick()
        }
    }
}
