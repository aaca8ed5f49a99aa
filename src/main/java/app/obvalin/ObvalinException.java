/*
 * Abstract exception base that skips stack capture and shares a test-run flag and an empty trace
 * array.
 */
package app.obvalin;

@SuppressWarnings("WeakerAccess")
public abstract class ObvalinException extends Exception {
    @SuppressWarnings("PointlessBooleanExpression")
    public static final boolean inTestRun = false || System.getProperty("surefire.test.class.path") != null;
    public static final StackTraceElement[] emptyStackTrace = new StackTraceElement[0];

    // Skips capturing a stack trace.
    @Override
    public final synchronized Throwable fillInStackTrace() {
        return null;
    }
}
