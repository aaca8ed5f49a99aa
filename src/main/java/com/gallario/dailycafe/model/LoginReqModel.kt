/*
 * Login request that extends RequestNewModel, with osCode defaulting to "1", snsId to null and the
 * other fields to empty strings.
 */
package com.gallario.dailycafe.model

data class LoginReqModel(
        var joinPathCode: String = "",
        var snsId: String? = null,
        var email: String = "",
        var pwd: String = "",
        var osCode: String = "1"
) : RequestNewModel()
