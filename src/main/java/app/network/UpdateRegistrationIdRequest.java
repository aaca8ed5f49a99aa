/*
 * Subclassing TypeToken lets Gson read UpdateRegistrationIdReqModel's type at runtime.
 */
package app.network;

import com.gallario.dailycafe.model.UpdateRegistrationIdReqModel;

import com.google.gson.reflect.TypeToken;

public final class UpdateRegistrationIdRequest extends TypeToken<UpdateRegistrationIdReqModel> {
}
