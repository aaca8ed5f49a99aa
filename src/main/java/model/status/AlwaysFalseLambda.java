/*
 * A one-argument function that answers false for any non-null argument, shared through a single
 * static instance.
 */
package model.status;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class AlwaysFalseLambda extends Lambda implements Function1 {
    public static final AlwaysFalseLambda instance = new AlwaysFalseLambda();

    public AlwaysFalseLambda() {
        // The 1 is the function's arity.
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument fails here before false is returned.
        Intrinsics.checkNotNullParameter(obj, "$this$extractNullability");
        return Boolean.FALSE;
    }
}
