/*
 * Gives Gson the same UpdatePasswordReqModel type as UpdatePasswordReqType does.
 */
package app.network;

import com.google.gson.reflect.TypeToken;
import com.gallario.dailycafe.model.UpdatePasswordReqModel;

public final class UpdatePasswordAltReqType extends TypeToken<UpdatePasswordReqModel> {}
