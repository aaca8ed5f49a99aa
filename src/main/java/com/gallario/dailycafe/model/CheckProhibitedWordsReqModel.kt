/*
 * Request extending RequestNewModel whose only field, nickname, is nullable and defaults to null.
 */
package com.gallario.dailycafe.model

data class CheckProhibitedWordsReqModel(
    var nickname: String? = null
) : RequestNewModel()
