/*
 * Wraps suppliers so the delegate is called at most once and its result reused, or returns a fixed
 * instance. memoize picks the wrapper from the delegate's type and returns already memoized
 * suppliers unchanged. Both memoizing wrappers use double-checked locking on a volatile
 * initialized flag.
 */
package app.util.functional;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;
import java.util.function.Supplier;

/**
 * A collection of utilities related to {@link Supplier}s.
 */
public final class Suppliers {
  /**
   * Memoizes the provided Supplier.
   * The given supplier must be serializable if it wants to retain its serialization guarantee.
   *
   * @param delegate the Supplier to memoize
   * @return the memoized Supplier
   */
  public static <T> Supplier<T> memoize(Supplier<T> delegate) {
    // Returning an existing memoizer avoids wrapping twice. Checking Serializable next keeps a
    // serializable delegate serializable once wrapped.
    if (delegate instanceof MemoizingSupplier) {
      return delegate;
    } else if (delegate instanceof SerializableMemoizingSupplier) {
      return delegate;
    } else if (delegate instanceof Serializable) {
      return new SerializableMemoizingSupplier<>(delegate);
    } else {
      return new MemoizingSupplier<>(delegate);
    }
  }

  public static final class SerializableMemoizingSupplier<T> implements Supplier<T>, Serializable {
    private static final long serialVersionUID = 0L;

    public final Supplier<T> delegate;
    /**
     * Because initialized and value are transient, a deserialized copy starts uninitialized and
     * calls the delegate again on its first get.
     */
    public transient volatile boolean initialized;
    public transient T value;

    public SerializableMemoizingSupplier(Supplier<T> delegate) {
      this.delegate = delegate;
    }

    @Override
    public final T get() {
      if (!initialized) {
        synchronized (this) {
          if (!initialized) {
            // If the delegate throws, initialized stays false and the next get tries again.
            T calculated = delegate.get();
            this.value = calculated;
            // value is written before the volatile flag, so a thread that sees initialized as true
            // without the lock also sees value.
            this.initialized = true;
            return calculated;
          }
        }
      }
      return value;
    }

    @Override
    public final String toString() {
      Object delegateRepresentation = initialized
          ? "<supplier that returned " + value + ">"
          : delegate;
      return "Suppliers.memoize(" + delegateRepresentation + ")";
    }
  }

  public static final class MemoizingSupplier<T> implements Supplier<T> {
    public volatile Supplier<T> delegate;
    public volatile boolean initialized;
    public T value;

    public MemoizingSupplier(Supplier<T> delegate) {
      this.delegate = delegate;
    }

    @Override
    public final T get() {
      if (!initialized) {
        synchronized (this) {
          if (!initialized) {
            // A delegate that was null at construction makes the first get throw
            // NullPointerException here.
            Objects.requireNonNull(delegate);
            T calculated = delegate.get();
            value = calculated;
            initialized = true;
            // value and initialized must be set before the delegate is cleared, because toString
            // takes a null delegate to mean value is ready.
            delegate = null;
            return calculated;
          }
        }
      }
      return value;
    }

    @Override
    public final String toString() {
      // The delegate is cleared once the value has been computed
      Supplier<T> currentDelegate = delegate;
      Object delegateRepresentation = currentDelegate == null
          ? "<supplier that returned " + value + ">"
          : currentDelegate;
      return "Suppliers.memoize(" + delegateRepresentation + ")";
    }
  }

  /**
   * A Supplier implementation that holds a single instance.
   *
   * @param <T> the type of instance this Supplier contains
   */
  public static final class InstanceSupplier<T> implements Supplier<T>, Serializable {
    private static final long serialVersionUID = 0L;

    public final T instance;

    public InstanceSupplier(T instance) {
      this.instance = instance;
    }

    @Override
    public final boolean equals(Object other) {
      if (other instanceof InstanceSupplier<?> instanceSupplier) {
        return Objects.equals(instance, instanceSupplier.instance);
      } else {
        return false;
      }
    }

    @Override
    public final T get() {
      return instance;
    }

    @Override
    public final int hashCode() {
      // Arrays.hashCode of a one-element array yields 31 plus the instance's hash, or 31 for a
      // null instance, which agrees with equals.
      return Arrays.hashCode(new Object[]{instance});
    }

    @Override
    public final String toString() {
      return "Suppliers.ofInstance(" + instance + ")";
    }
  }
}
