package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google Sign-In's entry point (no Google service here). The account a sign-in
 * returns is remembered for the app, as the real library does, so the next getLastSignedInAccount
 * finds it until revokeAccess.
 */
public final class GoogleSignIn {
    private static final String PREFS = "google_sign_in";
    /** Where the chosen account is remembered; the app's context, taken when it builds a client. */
    private static Context appContext;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        appContext = context.getApplicationContext();
        return new GoogleSignInClient(context, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString("id", null);
        if (id == null) {
            return null;
        }
        String photo = prefs.getString("photo", null);
        return new GoogleSignInAccount(id, prefs.getString("idToken", null), prefs.getString("email", null),
                prefs.getString("name", null), photo == null ? null : Uri.parse(photo));
    }

    /** The account the sign-in page chose; an ApiException (status 12501, cancelled) when none. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra(SignInHubActivity.EXTRA_ID);
        if (id == null) {
            return Tasks.forException(new ApiException(new Status(12501)));
        }
        String photo = data.getStringExtra(SignInHubActivity.EXTRA_PHOTO);
        GoogleSignInAccount account = new GoogleSignInAccount(id, data.getStringExtra(SignInHubActivity.EXTRA_ID_TOKEN),
                data.getStringExtra(SignInHubActivity.EXTRA_EMAIL), data.getStringExtra(SignInHubActivity.EXTRA_NAME),
                photo == null ? null : Uri.parse(photo));
        prefs(appContext).edit().putString("id", id).putString("idToken", account.getIdToken())
                .putString("email", account.getEmail()).putString("name", account.getDisplayName()).putString("photo", photo).apply();
        return Tasks.forResult(account);
    }

    static void forget(Context context) {
        prefs(context).edit().clear().apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
