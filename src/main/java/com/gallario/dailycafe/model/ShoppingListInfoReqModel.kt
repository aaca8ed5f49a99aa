/*
 * Request whose only field is osCode, which defaults to "1" when it is omitted.
 */
package com.gallario.dailycafe.model

data class ShoppingListInfoReqModel(
    var osCode:String = "1"
) : RequestNewModel()
