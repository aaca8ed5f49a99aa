/*
 * Login response with nullable tokens, an optional generic result of type T and non-null
 * restriction details.
 */
package com.gallario.dailycafe.model

data class LoginResModel<T>(
        var refreshToken: String?,
        var accessToken: String?,
        var result: T? = null,
        var errorDetail: LoginErrorModel
) : ResponseNewModel()
