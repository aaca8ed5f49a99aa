package com.facebook.login;

/** Stand-in for Facebook Login's LoginClient: holds the type of one login request. */
public class LoginClient {
    /** One login request. */
    public static class Request {
    }

    /** A listener of the login client's (shrunk name c_2) that the merged CallbackAdapter implements; none of its members is called. */
    public interface c_2 {
    }
}
