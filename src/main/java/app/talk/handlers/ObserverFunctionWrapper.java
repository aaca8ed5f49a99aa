/*
 * Adapts a Kotlin one-argument function into a LiveData Observer. Each value delivered to
 * onChanged is passed to the function, and the wrapper exposes that function as its delegate.
 */
package app.talk.handlers;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class ObserverFunctionWrapper implements Observer, kotlin.jvm.internal.FunctionAdapter
{
    public final kotlin.jvm.functions.Function1 function;
    
    public ObserverFunctionWrapper(final kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }
    
    @Override
    public final boolean equals(final Object o) {
        final boolean b = o instanceof Observer;
        boolean b2 = false;
        if (b && o instanceof kotlin.jvm.internal.FunctionAdapter) {
            b2 = Intrinsics.areEqual(this.function, ((kotlin.jvm.internal.FunctionAdapter)o).getFunctionDelegate());
        }
        return b2;
    }
    
    @Override
    public final kotlin.Function<?> getFunctionDelegate() {
        return this.function;
    }
    
    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
    
    @Override
    public final void onChanged(final Object o) {
        this.function.invoke(o);
    }
}
