/*
 * Subclassing TypeToken lets Gson read WithDrawReqModel's type at runtime.
 */
package app.network;

import com.gallario.dailycafe.model.WithDrawReqModel;

import com.google.gson.reflect.TypeToken;

public final class WithdrawRequest extends TypeToken<WithDrawReqModel> {
}
