/*
 * Two static helpers: one starts a StringBuilder with the given text, the other reads an int by
 * name from AdPopcorn's StyleManager singleton.
 */
package app.bridge;

/**
 * Shared helpers that the compiler's outlining left: starts the StringBuilder of a toString or a
 * log line; reads a colour of the AdPopcorn offerwall's style by its name.
 */
public final class ColorResolver {
    private ColorResolver() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static int getColor(String name) {
        return com.igaworks.adpopcorn.style.StyleManager.getInstance().getInt(name);
    }
}
