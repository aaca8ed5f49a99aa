package c5;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Facebook SDK's crash shield (shrunk name c5.a_2): a class or object whose code
 * threw is flagged, and callers skip it from then on instead of crashing the app.
 */
public final class a_2 {
    private static final Set<Object> crashing = Collections.newSetFromMap(new ConcurrentHashMap<>());

    private a_2() {
    }

    /** Whether o was flagged. */
    public static boolean b(Object o) {
        return crashing.contains(o);
    }

    /** Reports t and flags o. */
    public static void a(Throwable t, Object o) {
        crashing.add(o);
        Log.w("CrashShield", "disabled " + o, t);
    }
}
