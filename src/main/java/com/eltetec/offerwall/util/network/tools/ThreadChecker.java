/*
 * Throws IllegalStateException unless called on the main looper's thread. A thread without a
 * looper fails too, since myLooper returns null there.
 */
package com.eltetec.offerwall.util.network.tools;

import android.os.Looper;

/** Guards the calls that touch main-thread state, such as the image loader's pending requests. */
public class ThreadChecker {
    public static void ensureMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be invoked from the main thread.");
        }
    }
}
