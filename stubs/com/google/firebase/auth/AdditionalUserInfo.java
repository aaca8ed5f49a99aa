package com.google.firebase.auth;

import java.util.Map;

/** Stand-in for Firebase Auth's provider-side profile of a sign-in (no Firebase project here). */
public final class AdditionalUserInfo {
    private final String providerId;
    private final Map<String, Object> profile;

    AdditionalUserInfo(String providerId, Map<String, Object> profile) {
        this.providerId = providerId;
        this.profile = profile;
    }

    public String getProviderId() {
        return providerId;
    }

    public Map<String, Object> getProfile() {
        return profile;
    }
}
