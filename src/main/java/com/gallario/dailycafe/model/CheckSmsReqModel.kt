/*
 * Request pairing authPhoneNo with authCodeNo, both non-null strings that default to empty.
 */
package com.gallario.dailycafe.model

data class CheckSmsReqModel(
    var authPhoneNo: String = "",
    var authCodeNo: String = ""
) : RequestNewModel()
