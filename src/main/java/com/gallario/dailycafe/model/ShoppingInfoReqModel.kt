/*
 * Request for one shoppingSeq, where @JvmOverloads lets Java callers omit osCode so it defaults to
 * "1".
 */
package com.gallario.dailycafe.model

data class ShoppingInfoReqModel @JvmOverloads constructor(
    var shoppingSeq: Int,
    var osCode:String = "1"
): RequestNewModel()
