package com.google.firebase.crashlytics.internal;

/** Stand-in for Crashlytics' remote-config listener type, which the merged CallbackAdapter hands on. */
public interface CrashlyticsRemoteConfigListener {
}
