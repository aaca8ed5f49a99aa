package app.network;

import reflect.typetoken.TypeToken;
import com.gallario.dailycafe.model.SignUpReqModel;

public final class SignUpAltReqType extends TypeToken<SignUpReqModel> {}
