package app.network;

import reflect.typetoken.TypeToken;
import com.gallario.dailycafe.model.SendAuthEmailReqModel;

public final class SendAuthEmailReqType extends TypeToken<SendAuthEmailReqModel> {}
