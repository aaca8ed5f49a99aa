package com.tnkfactory.ad.off.data

/** Stand-in for the TNK ad SDK's ad of a list: its app, title, price (shopping ads) and state. */
class AdListVo(
    var appId: Long = 0,
    var title: String = "",
    var prd_price: Long = 0,
) {
    /** Joined too often today. */
    var dayLimited = false
    /** The last join failed. */
    var onError = false
    /** Hidden or done by the member, so lists drop it. */
    var removed = false
}

/** Whether lists drop the ad. */
val AdListVo.isRemoved: Boolean
    get() = removed
