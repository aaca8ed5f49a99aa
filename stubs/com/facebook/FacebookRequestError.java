package com.facebook;

/**
 * Stand-in for the Facebook SDK's FacebookRequestError, under its shrunk names: b is the error
 * code, d the error type and a() the message.
 */
public final class FacebookRequestError {
    public final int b;
    public final String d;
    private final String message;

    public FacebookRequestError(int errorCode, String errorType, String errorMessage) {
        this.b = errorCode;
        this.d = errorType;
        this.message = errorMessage;
    }

    public String a() {
        return message;
    }

    @Override
    public String toString() {
        // The SDK's text also gives the HTTP status and the sub-error code.
        return "{code: " + b + ", type: " + d + ", message: " + message + "}";
    }
}
