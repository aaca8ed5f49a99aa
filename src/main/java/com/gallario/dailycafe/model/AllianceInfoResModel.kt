package com.gallario.dailycafe.model

/** Reply of the alliance info call: whether the alliance is still on, and the alliance. */
data class AllianceInfoResModel(
    var validateBool: Boolean,
    var allianceInfo: BenefitAlliance,
    var appVersion: Int
) : ResponseNewModel()
