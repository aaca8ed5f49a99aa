/*
 * Builds the base login logic from a context and the request's d and o fields.
 */
package app.tabs;

import android.content.Context;

import com.facebook.login.LoginClient;

import app.platform.CoreLoginLogic;

public final class LoginRequestTask extends CoreLoginLogic {
    public LoginRequestTask(Context context, LoginClient.Request request) {
        super(context, request.d, request.o);
    }
}
