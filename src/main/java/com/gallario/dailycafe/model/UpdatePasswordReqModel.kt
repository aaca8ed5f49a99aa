/*
 * Carries a password update: pwd defaults to empty, while oldPwd and the other fields may stay
 * null.
 */
package com.gallario.dailycafe.model

data class UpdatePasswordReqModel(
        var authPhoneNo: String? = null,
        var nickname: String? = null,
        var pwd: String = "",
        var memberNo: String? = null,
        var oldPwd: String? = null
) : RequestNewModel()
