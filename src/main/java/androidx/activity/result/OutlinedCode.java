/*
 * Static helpers for two jobs: folding one string field into a running hash, and joining message
 * text with values into one string.
 */
package androidx.activity.result;

/**
 * Code the compiler outlined from the app's own classes and placed in a library package: one
 * step of a data class's hashCode, and messages joined with values.
 */
public final class OutlinedCode {
    private OutlinedCode() {
    }

    /** (hash + value.hashCode()) * multiplier, the step that adds one field to a hashCode. */
    public static int addToHash(String value, int hash, int multiplier) {
        // Example: hash 0, value "a" (hashCode 97), multiplier 31 gives 3007; a null value throws
        // NullPointerException, and overflow wraps as int arithmetic does.
        return (hash + value.hashCode()) * multiplier;
    }

    /** message + value, as a string concatenation writes it (a null value gives "null"). */
    public static String concat(String message, Object value) {
        return message + value;
    }

    /** a + b + c + d, a message built from two texts and two numbers. */
    public static String concat(String a, int b, String c, int d) {
        // Numbers print in decimal: ("page ", 2, " of ", 5) gives "page 2 of 5".
        return a + b + c + d;
    }
}
