/*
 * Email auth request; authType defaults to "1" unless the caller sets it.
 */
package com.gallario.dailycafe.model

data class SendAuthEmailReqModel(
    var email:String = "",
    var authType:String = "1"
):RequestNewModel()
