package com.tnkfactory.ad

import kotlin.reflect.KClass

/** Stand-in for the TNK ad SDK's configuration: which item and layout classes draw each placement. */
object TnkAdConfig {
    private val layoutConfig = TnkAdLayoutConfig()

    fun getLayoutConfig(): TnkAdLayoutConfig = layoutConfig

    fun setPlacementLayout(placementId: String, viewClass: KClass<*>, viewLayout: KClass<*>) {
        layoutConfig.placementAdConfig.placementLayout[placementId] =
            TnkAdLayoutConfig.TnkPlacementAdListLayout(viewClass, viewLayout)
    }
}
