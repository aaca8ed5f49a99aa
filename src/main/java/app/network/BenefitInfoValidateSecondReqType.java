package app.network;

import reflect.typetoken.TypeToken;
import com.gallario.dailycafe.model.BenefitInfoValidateReqModel;

/**
 * Same model as BenefitInfoValidateReqType, so Gson serializes both the same way.
 */
public final class BenefitInfoValidateSecondReqType extends TypeToken<BenefitInfoValidateReqModel> {}
