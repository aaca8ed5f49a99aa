/*
 * Captures LoginReqModel for Gson when serializing the SNS login request.
 */
package app.network;

import com.google.gson.reflect.TypeToken;
import com.gallario.dailycafe.model.LoginReqModel;

public final class LoginBySnsReqType extends TypeToken<LoginReqModel> {}
