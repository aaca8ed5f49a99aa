package androidx.activity.result;

/**
 * Code the compiler outlined from the app's own classes and placed in a library package: one
 * step of a data class's hashCode, and a message joined with a value.
 */
public final class d_2 {
    private d_2() {
    }

    /** (hash + value.hashCode()) * multiplier, the step that adds one field to a hashCode. */
    public static int g(String value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }

    /** message + value, as a string concatenation writes it (a null value gives "null"). */
    public static String m(String message, Object value) {
        return message + value;
    }
}
