package com.gallario.dailycafe.model

/**
 * gubun defaults to an empty string unless set before sending.
 */
data class PolicyReqModel(
    var gubun : String = ""                         // 약관 종류 구분
) : RequestNewModel()
