package com.igaworks.adpopcorn.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the AdPopcorn reward SDK's settings store: values kept by file (shared-preferences
 * name) and key, such as the privacy agreement and the daily splash state.
 */
public final class PreferenceFlags {
    private static final PreferenceFlags INSTANCE = new PreferenceFlags();

    private PreferenceFlags() {
    }

    public static PreferenceFlags getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences file(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(Context context, String name, String key, boolean fallback) {
        return file(context, name).getBoolean(key, fallback);
    }

    public void putBoolean(Context context, String name, String key, boolean value) {
        file(context, name).edit().putBoolean(key, value).apply();
    }

    public int getInt(Context context, String name, String key, int fallback) {
        return file(context, name).getInt(key, fallback);
    }

    public void putInt(Context context, String name, String key, int value) {
        file(context, name).edit().putInt(key, value).apply();
    }

    public long getLong(Context context, String name, String key, long fallback) {
        return file(context, name).getLong(key, fallback);
    }

    public void putLong(Context context, String name, String key, long value) {
        file(context, name).edit().putLong(key, value).apply();
    }

    public String getString(Context context, String name, String key, String fallback) {
        return file(context, name).getString(key, fallback);
    }

    public void putString(Context context, String name, String key, String value) {
        file(context, name).edit().putString(key, value).apply();
    }
}
