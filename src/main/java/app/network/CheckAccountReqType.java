/*
 * Captures CheckAccountReqModel for Gson when serializing the duplicate-account check.
 */
package app.network;

import com.google.gson.reflect.TypeToken;
import com.gallario.dailycafe.model.CheckAccountReqModel;

public final class CheckAccountReqType extends TypeToken<CheckAccountReqModel> {}
