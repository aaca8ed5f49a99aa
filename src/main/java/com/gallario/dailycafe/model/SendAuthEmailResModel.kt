/*
 * Response holding one non-null field, authCodeNo.
 */
package com.gallario.dailycafe.model

data class SendAuthEmailResModel(
    var authCodeNo:String
):ResponseNewModel()
