/*
 * Request body for an account check that extends RequestNewModel, with all four strings defaulting
 * to empty.
 */
package com.gallario.dailycafe.model

data class CheckAccountReqModel (
    var joinPathCode: String = "",
    var snsId: String = "",
    var email: String = "",
    var mode: String = ""
) : RequestNewModel()
