/*
 * Wraps a bounded object pool so that a miss in the underlying pool is filled by a factory. For
 * Poolable objects the wrapper sets a released flag in their pool state: false on acquire and true
 * on release. It also runs a resetter before handing an object back to the pool. create pairs a
 * SimplePool of the given size with a resetter that does nothing.
 */
package util.pool;

import android.util.Log;

import app.pools.Pool;
import app.pools.SimplePool;

public final class FactoryPools {
    public static final Resetter<Object> NO_OP_RESETTER =
            new Resetter<Object>() {
                @Override
                public final void reset(Object object) {
                    // Do nothing.
                }
            };

    public static <T extends Poolable> Pool<T> create(int size, Factory<T> factory) {
        Pool<T> pool = new SimplePool<>(size);
        Resetter no_op_resetter = NO_OP_RESETTER;
        return new FactoryPool<>(pool, factory, no_op_resetter);
    }

    public interface Poolable {
        PoolState getPoolState();
    }

    public interface Factory<T> {
        T create();
    }

    public interface Resetter<T> {

        void reset(T object);
    }

    public static final class FactoryPool<T> implements Pool<T> {
        public final Pool<T> delegate;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public FactoryPool(Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.delegate = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public final T acquire() {
            T result = delegate.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // getPoolState must return a PoolState.Default, or this cast throws
            // ClassCastException.
            if (result instanceof Poolable) {
                ((PoolState.Default) ((Poolable) result).getPoolState()).released = false;
            }
            return (T) result;
        }

        @Override
        public final boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((PoolState.Default) ((Poolable) instance).getPoolState()).released = true;
            }
            // The reset runs even when the delegate is full and rejects the instance, and the
            // delegate's accept-or-reject result is returned.
            resetter.reset(instance);
            return delegate.release(instance);
        }
    }
}
