package com.gallario.dailycafe.model

/**
 * Both fields default to null, so this can be built with no arguments.
 */
data class RefreshTokenReqModel (
    // 현재 저장되어 있는 refreshtoken
    var refreshToken:String? = null,
    // 회원일련번호
    var memberNo:String? = null
): RequestNewModel()
