/*
 * Request body carrying an authPhoneNo and nickname, both defaulting to empty strings.
 */
package com.gallario.dailycafe.model

data class SendSmsReqModel(
    var authPhoneNo:String = "",
    var nickname: String = ""
): RequestNewModel()
