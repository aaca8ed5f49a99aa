package com.tnkfactory.ad.style

import android.view.View
import com.tnkfactory.ad.TnkContext
import com.tnkfactory.ad.off.data.AdListVo
import holders.AdViewHolder
import kotlin.reflect.KClass

/**
 * Stand-in for the TNK ad SDK's item of an ad list: the ad, the layout it is drawn with, and its
 * binding into a holder; a tap reports the ad to the screen's event handler.
 */
abstract class ITnkOffAdItem {
    lateinit var tnkContext: TnkContext
    lateinit var adItem: AdListVo
    private var root: View? = null

    abstract fun getLayout(): Int

    fun getRoot(): View = root!!

    open fun bind(viewHolder: AdViewHolder, position: Int) {
        root = viewHolder.itemView
        viewHolder.itemView.setOnClickListener { onItemClick() }
    }

    /** A tap on the item: the screen's event handler hears of the ad. */
    open fun onItemClick() {
        tnkContext.eventHandler.onClick(adItem)
    }

    companion object {
        /** An item of the class given (it needs a constructor without arguments) for the ad. */
        fun newInstance(tnkContext: TnkContext, viewClass: KClass<*>, adItem: AdListVo): ITnkOffAdItem =
            (viewClass.java.getDeclaredConstructor().newInstance() as ITnkOffAdItem).also {
                it.tnkContext = tnkContext
                it.adItem = adItem
            }
    }
}
