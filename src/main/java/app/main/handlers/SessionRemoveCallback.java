/*
 * Shared callback for a session-removal result that only writes a log line; the boolean result is
 * ignored.
 */
package app.main.handlers;

import android.util.Log;
import android.webkit.ValueCallback;

public final class SessionRemoveCallback implements ValueCallback<Boolean> {
    public static final SessionRemoveCallback INSTANCE = new SessionRemoveCallback();

    @Override
    public void onReceiveValue(Boolean bool) {
        Log.e("TEST", "removeSession");
    }
}
