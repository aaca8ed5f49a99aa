package com.google.firebase.auth;

/** Stand-in for Firebase Auth's browser-based sign-in provider (no Firebase project here). */
public abstract class FederatedAuthProvider {
    public abstract String getProviderId();
}
