package com.igaworks.adpopcorn.cores.common;

import android.content.Context;
import android.util.Log;

/** Stand-in for the AdPopcorn reward SDK's logger: level is a Log priority (3 = debug). */
public final class Logger2 {
    private Logger2() {
    }

    public static void log(Context context, String tag, String message, int level) {
        Log.println(level, tag, String.valueOf(message));
    }
}
