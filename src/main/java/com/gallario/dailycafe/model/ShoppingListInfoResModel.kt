/*
 * Response bundling ArrayLists of BenefitShopping entries, categories and banners with an
 * appVersion number.
 */
package com.gallario.dailycafe.model

data class ShoppingListInfoResModel(
    var shoppingList : ArrayList<BenefitShopping>,
    var categoryList: ArrayList<Category>,
    var bannerList : ArrayList<BenefitBanner>,
    var appVersion: Int
) : ResponseNewModel()
