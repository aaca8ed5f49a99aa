/*
 * Response pairing a validateBool flag and an appVersion number with a single BenefitShopping
 * record.
 */
package com.gallario.dailycafe.model

data class ShoppingInfoResModel(
    var validateBool: Boolean,
    var shoppingInfo : BenefitShopping,
    var appVersion: Int
) : ResponseNewModel()
