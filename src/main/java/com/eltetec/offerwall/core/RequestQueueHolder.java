/*
 * Keeps one lazily created queue; only the first call's context is used to build it.
 */
package com.eltetec.offerwall.core;

import android.content.Context;

public class RequestQueueHolder {
    private static RequestQueue instance;

    public static RequestQueue getRequestQueue(Context context) {
        if (instance == null) {
            instance = RequestQueueFactory.newRequestQueue(context);
        }
        return instance;
    }
}
