/*
 * Pairs a member number with a registration id, and either may be null.
 */
package com.gallario.dailycafe.model

data class UpdateRegistrationIdReqModel(
    var memberNo: String? = null,
    var registrationId: String? = null
) : RequestNewModel()
