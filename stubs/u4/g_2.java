package u4;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Facebook SDK's click listener of suggested events (shrunk name u4.g_2). e_3.c
 * takes an event predicted for a button; the stand-in keeps it by button text, as the SDK's
 * prediction history does, and sends nothing.
 */
public final class g_2 {
    private g_2() {
    }

    public static final class e_3 {
        public static final Map<String, String> predictions = new ConcurrentHashMap<>();

        private e_3() {
        }

        public static void c(String predictedEvent, String buttonText, float[] dense) {
            predictions.put(buttonText, predictedEvent);
        }
    }
}
