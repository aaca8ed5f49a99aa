package app.bridge;

/**
 * Shared helper that the compiler's outlining left: starts the StringBuilder of a toString or a
 * log line.
 */
public final class ColorResolver {
    private ColorResolver() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
