/*
 * Response holding refresh and access tokens, an optional PolicyInfo list and login error details.
 */
package com.gallario.dailycafe.model

data class PolicyResModel(var refreshToken:String?,
                          var accessToken:String?,
                          var policyInfo:ArrayList<PolicyInfo>? = null,
                          var errorDetail:LoginErrorModel):ResponseNewModel()
