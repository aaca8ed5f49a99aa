/*
 * Gives Gson the same UpdateJoinPathReqModel type as UpdateJoinPathReqType does.
 */
package app.network;

import com.google.gson.reflect.TypeToken;
import com.gallario.dailycafe.model.UpdateJoinPathReqModel;

public final class UpdateJoinPathAltReqType extends TypeToken<UpdateJoinPathReqModel> {}
