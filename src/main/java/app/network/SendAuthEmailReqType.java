/*
 * Captures SendAuthEmailReqModel for Gson when serializing the email code request.
 */
package app.network;

import com.google.gson.reflect.TypeToken;
import com.gallario.dailycafe.model.SendAuthEmailReqModel;

public final class SendAuthEmailReqType extends TypeToken<SendAuthEmailReqModel> {}
