package com.google.firebase.auth;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Firebase Auth's OAuth provider (no Firebase project here): the provider, scopes and parameters of a sign-in. */
public final class OAuthProvider extends FederatedAuthProvider {
    private final String providerId;
    final List<String> scopes;
    final Map<String, String> parameters;

    private OAuthProvider(String providerId, List<String> scopes, Map<String, String> parameters) {
        this.providerId = providerId;
        this.scopes = scopes;
        this.parameters = parameters;
    }

    @Override
    public String getProviderId() {
        return providerId;
    }

    public static Builder newBuilder(String providerId) {
        return new Builder(providerId);
    }

    public static final class Builder {
        private final String providerId;
        private final List<String> scopes = new ArrayList<>();
        private final Map<String, String> parameters = new LinkedHashMap<>();

        Builder(String providerId) {
            this.providerId = providerId;
        }

        public Builder setScopes(List<String> scopes) {
            this.scopes.clear();
            this.scopes.addAll(scopes);
            return this;
        }

        public Builder addCustomParameter(String name, String value) {
            parameters.put(name, value);
            return this;
        }

        public OAuthProvider build() {
            return new OAuthProvider(providerId, new ArrayList<>(scopes), new LinkedHashMap<>(parameters));
        }
    }
}
