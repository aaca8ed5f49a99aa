/*
 * Captures ShoppingListInfoReqModel for Gson when serializing the shopping list request.
 */
package app.network;

import com.google.gson.reflect.TypeToken;
import com.gallario.dailycafe.model.ShoppingListInfoReqModel;

public final class ShoppingListInfoReqType extends TypeToken<ShoppingListInfoReqModel> {}
