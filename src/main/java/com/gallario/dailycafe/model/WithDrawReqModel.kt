/*
 * Wraps only a nullable member number for a withdrawal request.
 */
package com.gallario.dailycafe.model

data class WithDrawReqModel(
    var memberNo: String? = null
) : RequestNewModel()
