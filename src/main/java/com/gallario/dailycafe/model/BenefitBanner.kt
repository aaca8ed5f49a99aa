package com.gallario.dailycafe.model

/**
 * A banner of the benefit screens. exposeLocation says where it shows ("1" on the benefit main);
 * when memberNoParam is set, the member number is appended to linkUrl.
 */
data class BenefitBanner(
    var bannerSeq: Int,
    var sortNo: Int,
    var eventName: String,
    var imagePath: String,
    var linkUrl: String,
    var exposeLocation: String,
    var memberNoParam: Boolean
)
