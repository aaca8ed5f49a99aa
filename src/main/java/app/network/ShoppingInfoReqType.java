/*
 * Captures ShoppingInfoReqModel for Gson when serializing a single shopping lookup.
 */
package app.network;

import com.google.gson.reflect.TypeToken;
import com.gallario.dailycafe.model.ShoppingInfoReqModel;

public final class ShoppingInfoReqType extends TypeToken<ShoppingInfoReqModel> {}
