/*
 * Offers a factory that wraps a compute function in a new ClassCache on each call; the
 * class-loading probe in the static initializer has no effect on which cache is returned.
 */
package reflect;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;

public final class ClassValueCaches {

    // Probes whether java.lang.ClassValue can be loaded; the outcome is not kept.
    static {
        Object result;
        try {
            result = Class.forName("java.lang.ClassValue");
        } catch (Throwable error) {
            result = ResultKt.createFailure(error);
        }
        // A successful load maps to TRUE and a failure to FALSE; the value is then unboxed and
        // dropped.
        if (!(result instanceof Result.Failure)) {
            result = java.lang.Boolean.TRUE;
        }
        Object result2 = result;
        if ((result2 instanceof Result.Failure)) {
            result2 = java.lang.Boolean.FALSE;
        }
        ((java.lang.Boolean) result2).booleanValue();
    }

    public static final <V> android.support.v4.media.a_2 createCache(Function1<? super Class<?>, ? extends V> compute) {
        return new ClassCache<>(compute);
    }
}
