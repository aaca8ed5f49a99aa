package app.network;

import reflect.typetoken.TypeToken;
import com.gallario.dailycafe.model.UpdatePasswordReqModel;

public final class UpdatePasswordReqType extends TypeToken<UpdatePasswordReqModel> {}
