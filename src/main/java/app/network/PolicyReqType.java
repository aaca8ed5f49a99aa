/*
 * Gson TypeToken subclass capturing PolicyReqModel as a reflective Type.
 */
package app.network;

import com.google.gson.reflect.TypeToken;
import com.gallario.dailycafe.model.PolicyReqModel;

public final class PolicyReqType extends TypeToken<PolicyReqModel> {}
