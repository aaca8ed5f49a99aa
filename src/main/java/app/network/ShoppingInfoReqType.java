package app.network;

import reflect.typetoken.TypeToken;
import com.gallario.dailycafe.model.ShoppingInfoReqModel;

public final class ShoppingInfoReqType extends TypeToken<ShoppingInfoReqModel> {}
