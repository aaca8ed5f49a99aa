package app.network;

import reflect.typetoken.TypeToken;
import com.gallario.dailycafe.model.ShoppingListInfoReqModel;

public final class ShoppingListInfoReqType extends TypeToken<ShoppingListInfoReqModel> {}
