/*
 * Holds the mutable fields of a find-password request, built on RequestNewModel.
 */
package com.gallario.dailycafe.model

data class FindPasswordReqModel (
    var email: String = "",
    var authPhoneNo: String? = null,
    var nickname: String = "",
    var type: String = ""
): RequestNewModel() {
}
