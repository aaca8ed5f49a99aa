package com.facebook.login;

import android.os.Bundle;

import com.facebook.FacebookRequestError;

import errors.FacebookRequestException;

/**
 * Stand-in for Facebook Login's handler of a login done in the Facebook app, under the SDK's
 * shrunk method names. There is no Facebook server to exchange a code with: the extras the app
 * returned decide, and the handler keeps what the request ended with.
 */
public class NativeAppLoginMethodHandler {
    /** The extras of the last login that succeeded. */
    public Bundle result;
    /** The type, message and code of the last login that failed. */
    public String errorType;
    public String errorMessage;
    public String errorCode;

    /** Checks the returned extras: an "error" entry is the Facebook app's refusal. */
    public void i(LoginClient.Request request, Bundle extras) {
        String error = extras.getString("error");
        if (error != null) {
            throw new FacebookRequestException(new FacebookRequestError(extras.getInt("error_code"), error, extras.getString("error_message")));
        }
    }

    /** The login succeeded with these extras. */
    public void q(LoginClient.Request request, Bundle extras) {
        result = extras;
    }

    /** The login failed. */
    public void p(LoginClient.Request request, String type, String message, String code) {
        errorType = type;
        errorMessage = message;
        errorCode = code;
    }
}
