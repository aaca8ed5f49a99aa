/*
 * Result of a benefit validation: a pass/fail flag and the app version sent with it.
 */
package com.gallario.dailycafe.model

data class BenefitInfoValidateResModel(

    var validateBool : Boolean,
    var appVersion: Int
): ResponseNewModel(){
    override fun toString(): String {
        return "BenefitInfoValidateResModel(validateBool=$validateBool, appVersion=$appVersion)"
    }
}
