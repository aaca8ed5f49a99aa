package app.util.functional;

/**
 * Implementation of an {@link Optional} containing a reference.
 *
 * @param <T> the type of instance that can be contained
 */
public final class Present<T> extends Optional<T> {
  private static final long serialVersionUID = 0L;

  public final T value;

  public Present(T value) {
    this.value = value;
  }

  @Override
  public final T get() {
    return value;
  }

  @Override
  public final boolean isPresent() {
    return true;
  }

  /**
   * Equality and hashing look only at the held value and both dereference it, so value must be
   * non-null.
   */
  @Override
  public final boolean equals(Object object) {
    if (object instanceof Present<?> other) {
      return value.equals(other.value);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Equal values give equal hashes, consistent with equals.
    return 1502476572 + value.hashCode();
  }

  @Override
  public final String toString() {
    return "Optional.of(" + value + ")";
  }
}
