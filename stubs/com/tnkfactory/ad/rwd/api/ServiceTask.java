package com.tnkfactory.ad.rwd.api;

import android.content.Context;

import com.tnkfactory.ad.ServiceCallback;

/**
 * Stand-in for the TNK ad SDK's service task. There is no TNK service here: a call serves no ad and
 * credits no reward, so the callback hears back with no result.
 */
public final class ServiceTask {
    public static void a(ServiceTask task, Context context, ServiceCallback callback) {
        callback.onReturn(context, null);
    }
}
