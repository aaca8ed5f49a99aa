package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google Sign-In's options (no Google service here): which parts of the account the
 * app asks for and the server client id the ID token is issued to.
 */
public final class GoogleSignInOptions {
    /**
     * The library's DEFAULT_SIGN_IN asks for the id and the basic profile, but this one asks for
     * nothing, so no name or photo is handed over.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false, false, null);

    final boolean email;
    final boolean profile;
    final String serverClientId;

    GoogleSignInOptions(boolean email, boolean profile, String serverClientId) {
        this.email = email;
        this.profile = profile;
        this.serverClientId = serverClientId;
    }

    public static final class Builder {
        private boolean email;
        private boolean profile;
        private String serverClientId;

        public Builder(GoogleSignInOptions options) {
            email = options.email;
            profile = options.profile;
            serverClientId = options.serverClientId;
        }

        public Builder requestEmail() {
            email = true;
            return this;
        }

        /** The account id comes with every sign-in. */
        public Builder requestId() {
            // Nothing is set here, while the library's requestId adds the openid scope.
            return this;
        }

        public Builder requestProfile() {
            profile = true;
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(email, profile, serverClientId);
        }
    }
}
