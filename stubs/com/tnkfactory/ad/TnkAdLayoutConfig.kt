package com.tnkfactory.ad

import kotlin.reflect.KClass

/** Stand-in for the TNK ad SDK's layout configuration of the placements. */
class TnkAdLayoutConfig {
    val placementAdConfig = PlacementAdConfig()

    /** The layout of each placement, by placement id. */
    class PlacementAdConfig {
        val placementLayout = HashMap<String, Any>()
    }

    /** A placement drawn as a list: the item class of each ad and the layout class holding them. */
    class TnkPlacementAdListLayout(val viewClass: KClass<*>, val viewLayout: KClass<*>)
}
