/*
 * Routes ad analytics events to one replaceable listener. Until setEventListener is called,
 * logEvent goes to a no-op listener and the event is dropped. Event and Param hold the event names
 * and parameter keys passed through it.
 */
package com.tnkfactory.ad

import java.util.HashMap

object TnkAdAnalytics {

    var tnkAdEVentListener: TnkAdEVentListener = object : TnkAdEVentListener {
        override fun onEvent(event: String, params: HashMap<String, String>) {}
    }

    fun logEvent(event: String, params: HashMap<String, String>) {
        tnkAdEVentListener.onEvent(event, params)
    }

    /**
     * A later call replaces the previous listener, so only one listener receives events.
     */
    fun setEventListener(eventListener: TnkAdEVentListener) {
        tnkAdEVentListener = eventListener
    }

    object Event {
        const val CLICK_BANNER = "tnk_ev_banner_click"

        const val CLICK_MENU = "tnk_ev_menu"

        const val SELECT_FILTER = "tnk_ev_filter"

        const val SELECT_CATEGORY = "tnk_ev_category"

        const val SEARCH_CPS = "tnk_ev_search_cps"

        const val CLICK_AD = "tnk_ev_ad_click"

        const val JOIN_AD = "tnk_ev_ad_join"

        const val ACTIVITY_FINISH = "activity_finish"
    }

    object Param {
        const val ITEM_ID = "item_id"
        const val ITEM_NAME = "item_name"
    }

    interface TnkAdEVentListener {
        fun onEvent(event: String, params: HashMap<String, String>)
    }
}
