/*
 * Captures RefreshTokenReqModel for Gson when serializing the token refresh request body.
 */
package app.network;

import com.google.gson.reflect.TypeToken;
import com.gallario.dailycafe.model.RefreshTokenReqModel;

public final class RefreshTokenReqType extends TypeToken<RefreshTokenReqModel> {}
