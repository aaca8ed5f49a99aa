package com.google.firebase.crashlytics;

import android.os.Bundle;

/**
 * Stand-in for Crashlytics' analytics proxy (shrunk member b, which the merged CallbackAdapter's
 * event logger calls). No analytics service is here: an event logged through it goes nowhere.
 */
public class AnalyticsDeferredProxy {
    public static void b(AnalyticsDeferredProxy proxy, String name, Bundle params) {
    }
}
