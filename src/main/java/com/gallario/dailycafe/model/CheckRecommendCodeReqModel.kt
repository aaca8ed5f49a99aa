/*
 * Request extending RequestNewModel carrying one recommendCode string that defaults to empty.
 */
package com.gallario.dailycafe.model

data class CheckRecommendCodeReqModel(
    var recommendCode: String = ""
): RequestNewModel()
