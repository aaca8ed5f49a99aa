/*
 * Holds the benefit screen's response on top of the shared response base: lists of menus, banners,
 * alliances and shopping entries, plus an app version number.
 */
package com.gallario.dailycafe.model

import java.util.ArrayList

data class BenefitInfoResModel(

    var menuList : ArrayList<BenefitMenu>,
    var bannerList : ArrayList<BenefitBanner>,
    var allianceList : ArrayList<BenefitAlliance>,
    var shoppingList : ArrayList<BenefitShopping>,
    var appVersion : Int
):ResponseNewModel(){
    override fun toString(): String {
        return "BenefitInfoResModel(menuList=$menuList, bannerList=$bannerList, allianceList=$allianceList, shoppingList=$shoppingList, appVersion=$appVersion)"
    }
}
