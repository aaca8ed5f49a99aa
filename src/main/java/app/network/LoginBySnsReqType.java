package app.network;

import reflect.typetoken.TypeToken;
import com.gallario.dailycafe.model.LoginReqModel;

public final class LoginBySnsReqType extends TypeToken<LoginReqModel> {}
