/*
 * Holds the Activity given at construction for the helper's whole lifetime, next to a
 * BroadcastReceiver field that starts out null.
 */
package com.eltetec.offerwall.core;

import android.app.Activity;
import android.content.BroadcastReceiver;

public class ActivityReceiverHelper {
    private static final String TAG = "a3";
    private final Activity activity;
    private BroadcastReceiver receiver;

    public ActivityReceiverHelper(Activity activity) {
        this.activity = activity;
    }

    public void onEvent(String id, String name) {

    }

    public void unregisterReceiver() {

    }

}
