package com.facebook.login;

/** Stand-in for Facebook Login's LoginClient: holds the type of one login request. */
public class LoginClient {
    /** One login request. */
    public static class Request {
    }
}
