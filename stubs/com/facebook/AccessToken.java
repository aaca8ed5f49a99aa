package com.facebook;

/**
 * Stand-in for the Facebook SDK's AccessToken (no Facebook service here): the token of a login,
 * the app it was issued to and the account it belongs to, under the SDK's shrunk field names.
 */
public final class AccessToken {
    /** The token string. */
    public final String e_3;
    /** The Facebook application id. */
    public final String h;
    /** The account's user id. */
    public final String i;

    /**
     * Unlike the SDK's constructor, this one does not reject empty values.
     */
    public AccessToken(String token, String applicationId, String userId) {
        this.e_3 = token;
        this.h = applicationId;
        this.i = userId;
    }
}
