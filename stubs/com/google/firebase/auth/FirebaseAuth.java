package com.google.firebase.auth;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Firebase Auth (no Firebase project or provider's page here). A browser sign-in
 * with a provider answers with the account the person signs in with there: the provider's profile
 * (its "sub" claim and more) in browserAccounts under the provider id, set by the host; a provider
 * with none stands for a person who closes the page. No sign-in is left pending between runs.
 */
public final class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    public static final Map<String, Map<String, Object>> browserAccounts = new ConcurrentHashMap<>();

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public Task<AuthResult> getPendingAuthResult() {
        return null;
    }

    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, FederatedAuthProvider provider) {
        Map<String, Object> profile = browserAccounts.get(provider.getProviderId());
        if (profile == null) {
            return Tasks.forException(new IllegalStateException("The sign-in page was closed."));
        }
        // The scopes and custom parameters of an OAuthProvider play no part here; the profile is
        // whatever the host put in browserAccounts.
        return Tasks.forResult(new AuthResult(new AdditionalUserInfo(provider.getProviderId(), new LinkedHashMap<>(profile))));
    }
}
