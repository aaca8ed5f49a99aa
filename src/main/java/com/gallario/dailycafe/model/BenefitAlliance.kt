package com.gallario.dailycafe.model

/**
 * An alliance partner of the benefit main. adYn "y" shows the ad badge; when memberNoParam is
 * set, the member number is appended to linkUrl.
 */
data class BenefitAlliance(
    var allianceSeq: Int,
    var sortNo: Int,
    var serviceName: String,
    var allianceName: String,
    var imagePath: String,
    var adYn: String?,
    var linkUrl: String,
    var memberNoParam: Boolean
)
