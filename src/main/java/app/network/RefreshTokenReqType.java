package app.network;

import reflect.typetoken.TypeToken;
import com.gallario.dailycafe.model.RefreshTokenReqModel;

public final class RefreshTokenReqType extends TypeToken<RefreshTokenReqModel> {}
