/*
 * Request holding phone number, nickname and auth code, each empty by default, built on
 * RequestNewModel.
 */
package com.gallario.dailycafe.model

data class FindEmailReqModel(
        var authPhoneNo: String = "",
        var nickname: String = "",
        var authCodeNo: String = ""
) : RequestNewModel()
