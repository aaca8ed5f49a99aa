/*
 * Gives Gson the same SignUpReqModel type as SignUpReqType does.
 */
package app.network;

import com.google.gson.reflect.TypeToken;
import com.gallario.dailycafe.model.SignUpReqModel;

public final class SignUpAltReqType extends TypeToken<SignUpReqModel> {}
