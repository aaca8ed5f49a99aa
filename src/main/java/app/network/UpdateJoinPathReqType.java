package app.network;

import reflect.typetoken.TypeToken;
import com.gallario.dailycafe.model.UpdateJoinPathReqModel;

public final class UpdateJoinPathReqType extends TypeToken<UpdateJoinPathReqModel> {}
