package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * Stand-in for Firebase Cloud Messaging's entry point (no Firebase project or Google service is
 * reachable here): the push token is made on this device the first time it is asked for and kept
 * in the app's storage, as the SDK keeps it. When it is made, the app's messaging service (the one
 * taking MESSAGING_EVENT) is started with it, as the SDK starts it, and hears it in onNewToken.
 */
public class FirebaseMessaging {
    /** The action the service is started with for a new token, and the extra holding it. */
    static final String NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    static final String EXTRA_TOKEN = "token";

    private static FirebaseMessaging instance;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public synchronized Task<String> getToken() {
        // The SDK finds the app through its start-up provider; the stand-in asks the process.
        Application app = ActivityThread.currentApplication();
        SharedPreferences store = app.getSharedPreferences("com.google.firebase.messaging", Application.MODE_PRIVATE);
        String token = store.getString(EXTRA_TOKEN, null);
        if (token == null) {
            // This is a random id made on the device, not a token that FCM's servers can send
            // pushes to.
            token = "device-" + UUID.randomUUID();
            store.edit().putString(EXTRA_TOKEN, token).apply();
            ResolveInfo service = app.getPackageManager().resolveService(
                    new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
            if (service != null) {
                app.startService(new Intent(NEW_TOKEN).setClassName(app, service.serviceInfo.name).putExtra(EXTRA_TOKEN, token));
            }
        }
        return Tasks.forResult(token);
    }
}
