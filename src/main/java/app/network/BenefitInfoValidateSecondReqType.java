/*
 * Gives Gson the same BenefitInfoValidateReqModel type that BenefitInfoValidateReqType does.
 */
package app.network;

import com.google.gson.reflect.TypeToken;
import com.gallario.dailycafe.model.BenefitInfoValidateReqModel;

public final class BenefitInfoValidateSecondReqType extends TypeToken<BenefitInfoValidateReqModel> {}
