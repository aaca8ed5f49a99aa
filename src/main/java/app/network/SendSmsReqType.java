package app.network;

import reflect.typetoken.TypeToken;
import com.gallario.dailycafe.model.SendSmsReqModel;

public final class SendSmsReqType extends TypeToken<SendSmsReqModel> {}
