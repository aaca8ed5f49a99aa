package com.gallario.dailycafe.model

/** Request of the benefit main's info call. */
data class BenefitInfoReqModel(
    var osCode: String = "1"
) : RequestNewModel()
