package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for Google Sign-In's client (no Google service here): opens the sign-in page and forgets the account. */
public final class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /** The account-choosing page; its result goes to GoogleSignIn.getSignedInAccountFromIntent. */
    public Intent getSignInIntent() {
        return new Intent(context, SignInHubActivity.class)
                .putExtra(SignInHubActivity.EXTRA_SERVER_CLIENT_ID, options.serverClientId)
                .putExtra(SignInHubActivity.EXTRA_EMAIL, options.email)
                .putExtra(SignInHubActivity.EXTRA_PROFILE, options.profile);
    }

    /** The app gives up its access: the next sign-in asks again. */
    public Task<Void> revokeAccess() {
        // Only the local record is dropped, and the task returned has already finished; the
        // library's revokeAccess asks Google's servers, and its task finishes later.
        GoogleSignIn.forget(context);
        return Tasks.forResult(null);
    }
}
