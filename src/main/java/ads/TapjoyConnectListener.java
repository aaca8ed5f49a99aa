/*
 * Turns Tapjoy's connect callbacks into the end of a suspended call: both outcomes resume the
 * stored continuation with Unit, so the waiting code cannot tell success from failure.
 */
package ads;

import com.tapjoy.TJConnectListener;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Tapjoy's connect listener for the benefit menu: the menu's coroutine waits for the connect to end,
 * and goes on whether it succeeded or failed.
 */
public final class TapjoyConnectListener implements TJConnectListener {
    public final Continuation<Object> continuation;

    public TapjoyConnectListener(Continuation<Object> continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onConnectSuccess() {
        continuation.resumeWith(Unit.INSTANCE);
    }

    @Override
    public void onConnectFailure() {
        // Resuming here as well keeps a failed connect from leaving the coroutine suspended.
        continuation.resumeWith(Unit.INSTANCE);
    }
}
