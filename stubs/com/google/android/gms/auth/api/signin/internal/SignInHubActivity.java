package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.UUID;

/**
 * Stand-in for Google Sign-In's account-choosing page (no Google service here). The person picks
 * deviceAccount, the Google account on this device (set by the host; null stands for backing out),
 * and the page finishes with it and a fresh ID token for the app's server client id.
 */
public final class SignInHubActivity extends Activity {
    public static final String EXTRA_SERVER_CLIENT_ID = "serverClientId";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_ID_TOKEN = "idToken";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_PROFILE = "profile";
    public static final String EXTRA_PHOTO = "photo";

    public static volatile GoogleSignInAccount deviceAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleSignInAccount account = deviceAccount;
        Intent request = getIntent();
        if (account == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent().putExtra(EXTRA_ID, account.getId());
            if (request.getStringExtra(EXTRA_SERVER_CLIENT_ID) != null) {
                // This token is a random string that no server can verify, unlike the library's ID
                // token, which is a JWT signed by Google.
                result.putExtra(EXTRA_ID_TOKEN, "id-token-" + UUID.randomUUID());
            }
            // Only the parts the options asked for are handed over.
            if (request.getBooleanExtra(EXTRA_EMAIL, false)) {
                result.putExtra(EXTRA_EMAIL, account.getEmail());
            }
            if (request.getBooleanExtra(EXTRA_PROFILE, false)) {
                result.putExtra(EXTRA_NAME, account.getDisplayName());
                result.putExtra(EXTRA_PHOTO, account.getPhotoUrl() == null ? null : account.getPhotoUrl().toString());
            }
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
