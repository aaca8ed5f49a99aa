/*
 * Request for validating one benefit entry; the three sequence numbers stay null unless set, and
 * osCode defaults to "1".
 */
package com.gallario.dailycafe.model

data class BenefitInfoValidateReqModel(

    var bannerSeq : Int? = null,
    var allianceSeq : Int? = null,
    var shoppingSeq : Int? = null,
    var osCode : String = "1",
): RequestNewModel(){
    override fun toString(): String {
        return "BenefitInfoValidateReqModel(bannerSeq=$bannerSeq, allianceSeq=$allianceSeq, shoppingSeq=$shoppingSeq, osCode=$osCode)"
    }
}
