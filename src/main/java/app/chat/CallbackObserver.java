package app.chat;

import androidx.lifecycle.Observer;

import gb.Function;
import tb.BooleanCallback;
import ub.CallbackAdapter;
import ub.Intrinsics;

/**
 * LiveData Observer that forwards every change to the wrapped callback.
 */
public final class CallbackObserver implements Observer, CallbackAdapter {
    public final BooleanCallback callback;

    public CallbackObserver(BooleanCallback callback) {
        this.callback = callback;
    }

    @Override
    public final boolean equals(Object other) {
        // Equality and hash depend only on the wrapped callback. Two wrappers around the same
        // callback therefore count as the same observer.
        return other instanceof Observer && (other instanceof CallbackAdapter)
                && Intrinsics.areEqual(callback, ((CallbackAdapter) other).getCallback());
    }

    @Override
    public final Function<?> getCallback() {
        return callback;
    }

    @Override
    public final int hashCode() {
        return callback.hashCode();
    }

    @Override
    public final void onChanged(Object value) {
        callback.invoke(value);
    }
}
