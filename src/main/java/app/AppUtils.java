/*
 * Appends a value and an end character to a builder and returns the whole text; a null value is
 * written as "null".
 */
package app;

/**
 * Shared helper that the compiler's outlining left: ends a toString's StringBuilder with its last
 * value and closing character.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static String appendAndBuild(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }
}
