package com.facebook.login;

import com.facebook.AccessToken;

/** Stand-in for Facebook Login's LoginResult: the access token a login ended with. */
public final class LoginResult {
    private final AccessToken accessToken;

    /**
     * The SDK's constructor also takes the granted and denied permissions.
     */
    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
