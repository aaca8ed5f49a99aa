/*
 * Password check request whose pwd defaults to empty and memberNo to null.
 */
package com.gallario.dailycafe.model

data class CheckPasswordReqModel(
    var pwd: String = "",
    var memberNo: String? = null
): RequestNewModel()
