package com.igaworks.adpopcorn.a;

import android.content.Context;

import com.igaworks.adpopcorn.base.PreferenceFlags;

/** Stand-in for the AdPopcorn reward SDK's settings store under its shrunk name (a.b): a() the store, b() saves a switch. */
public final class b_2 {
    private static final b_2 INSTANCE = new b_2();

    private b_2() {
    }

    public static b_2 a() {
        return INSTANCE;
    }

    public void b(Context context, String name, String key, boolean value) {
        PreferenceFlags.getInstance().putBoolean(context, name, key, value);
    }
}
