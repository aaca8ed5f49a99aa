package com.igaworks.adpopcorn.a;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AdPopcorn reward SDK's configuration: whether it talks to the staging servers,
 * and the SDK events (name and value) it has recorded; there is no analytics service behind it.
 */
public final class ConfigStore {
    public static boolean useStaging = false;
    private static ConfigStore instance;
    /** The events recorded, "name=value". */
    public final List<String> events = new ArrayList<>();

    private ConfigStore() {
    }

    public static synchronized ConfigStore getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigStore();
        }
        return instance;
    }

    public void sendEvent(String name, String value) {
        events.add(name + "=" + value);
        Log.d("ConfigStore", "event " + name + " " + value);
    }
}
