package s4;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Facebook SDK's wrapper of the Facebook app's event service (shrunk name
 * s4.d_2). There is no Facebook app to bind to, so events handed over are kept here by
 * application id.
 */
public final class d_2 {
    public static final d_2 a = new d_2();

    /** The kinds of events the service takes. */
    public enum a_2 {
        CUSTOM_APP_EVENTS("custom_app_events");

        public final String a;

        a_2(String name) {
            this.a = name;
        }
    }

    public final Map<String, List<i4.d_2>> sent = new ConcurrentHashMap<>();

    private d_2() {
    }

    public void b(a_2 type, String applicationId, List<i4.d_2> events) {
        sent.computeIfAbsent(applicationId, id -> new CopyOnWriteArrayList<>()).addAll(events);
    }
}
