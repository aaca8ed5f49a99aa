/*
 * Mutable data record for one shopping benefit, holding sequence numbers, display texts, an image
 * path and a link.
 */
package com.gallario.dailycafe.model

data class BenefitShopping (
    var sortNo: Int,
    var shoppingSeq: Int,
    var shoppingName: String,
    var imagePath: String,
    var accumulationRate: String,
    var subText: String,
    var categorySeq: Int,
    var content: String,
    var linkUrl: String
)
