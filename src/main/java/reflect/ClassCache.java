/*
 * Memoizes one computed value per Class key in a concurrent map, calling the supplied function
 * only on a miss.
 */
package reflect;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function1;

public final class ClassCache<V> extends android.support.v4.media.a_2 {
    public final Function1<Class<?>, V> compute;
    public final ConcurrentHashMap<Class<?>, V> cache;

    public ClassCache(Function1<? super Class<?>, ? extends V> compute) {
        this.compute = (Function1<Class<?>, V>) compute;
        this.cache = new ConcurrentHashMap<>();
    }

    /**
     * Two threads that miss together may both compute, but putIfAbsent keeps the first stored
     * value and both return it; a null result from compute makes putIfAbsent throw
     * NullPointerException.
     */
    public final V getOrCompute(Class<?> key) {
        Object result = this.cache.get(key);
        if (result == null) {
            V value = this.compute.invoke(key);
            Object result2 = this.cache.putIfAbsent(key, value);
            result = result2 != null ? result2 : value;
        }
        return (V) result;
    }
}
