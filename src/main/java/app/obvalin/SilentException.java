/*
 * A single shared SilentException instance, given an empty stack trace once at class load.
 */
package app.obvalin;

public final class SilentException extends ObvalinException {
    public static final SilentException instance = new SilentException();

    static {
        instance.setStackTrace(emptyStackTrace);
    }
}
