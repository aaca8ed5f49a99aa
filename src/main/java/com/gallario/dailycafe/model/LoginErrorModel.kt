/*
 * Login restriction details as four non-null strings, covering the reason, code and clear date.
 */
package com.gallario.dailycafe.model

data class LoginErrorModel(
    var restrictDate: String,
    var restrictReason: String,
    var restrictCode: String,
    var clearDate: String
)
