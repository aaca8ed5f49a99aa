package com.tnkfactory.ad;

import android.content.Context;

/** Stand-in for the TNK ad SDK's ServiceCallback: the answer of one service call. */
public interface ServiceCallback {
    void onReturn(Context context, Object result);
}
