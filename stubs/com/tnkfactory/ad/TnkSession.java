package com.tnkfactory.ad;

import android.content.Context;
import android.util.Log;

import kotlin.jvm.functions.Function1;

/** Stand-in for the TNK ad SDK's session (the ad service is not rebuilt here). */
public final class TnkSession {
    private TnkSession() {
    }

    /**
     * Reports a failed SDK call and tells the waiting callback (a one-argument function) it did
     * not succeed.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void a(Context context, Exception exception, Object callback) {
        Log.e("TnkSession", "call failed", exception);
        ((Function1) callback).invoke(false);
    }
}
