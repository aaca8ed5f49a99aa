/*
 * Captures SendSmsReqModel for Gson when serializing the SMS authentication request.
 */
package app.network;

import com.google.gson.reflect.TypeToken;
import com.gallario.dailycafe.model.SendSmsReqModel;

public final class SendSmsReqType extends TypeToken<SendSmsReqModel> {}
