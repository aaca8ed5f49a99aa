package com.tnkfactory.ad.off.data

/**
 * Stand-in for the TNK ad SDK's publisher set-up of a placement: ad type, title, the "more" link's
 * text, the media's own data, campaign-type address, point unit, placement id.
 */
class PlacementPubInfo(
    val ad_type: Int,
    val title: String?,
    val more_text: String?,
    val cust_data: String?,
    val ctype_surl: String?,
    val pnt_unit: String?,
    val plcmt_id: String?,
)
