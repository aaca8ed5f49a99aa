/*
 * Gson TypeToken subclass that captures BenefitInfoReqModel as a reflective Type.
 */
package app.network;

import com.google.gson.reflect.TypeToken;
import com.gallario.dailycafe.model.BenefitInfoReqModel;

public final class BenefitInfoReqType extends TypeToken<BenefitInfoReqModel> {}
