package gatekeeper;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK's store of the app gatekeepers (feature switches fetched from
 * Facebook). There is no Graph server here, so a fetch brings nothing; what is parsed is kept by
 * application id, and callbacks that wait for a fetch are run when it ends.
 */
public final class GatekeeperStore {
    public static final AtomicBoolean isLoading = new AtomicBoolean(false);
    public static volatile Long lastFetchTime;
    public static final Queue<Runnable> callbacks = new ConcurrentLinkedQueue<>();
    private static final Map<String, JSONObject> gateKeepers = new ConcurrentHashMap<>();

    private GatekeeperStore() {
    }

    /** The gatekeepers the server sent: none, with no server to ask. */
    public static JSONObject fetchGateKeepers() {
        return new JSONObject();
    }

    public static JSONObject parseGateKeepers(String applicationId, JSONObject fetched) {
        gateKeepers.put(applicationId, fetched);
        return fetched;
    }

    /** Runs and removes every waiting callback. */
    public static void pollCallbacks() {
        Runnable callback;
        while ((callback = callbacks.poll()) != null) {
            callback.run();
        }
    }
}
