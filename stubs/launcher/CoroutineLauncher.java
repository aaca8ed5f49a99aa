package launcher;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for a shrunk library store that one branch of the merged ResultDispatcher writes a value to. */
public final class CoroutineLauncher {
    private static final Map<String, String> values = new ConcurrentHashMap<>();

    private CoroutineLauncher() {
    }

    public static void store(String key, String value) {
        values.put(key, value);
    }
}
