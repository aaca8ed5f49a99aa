package app.util.functional;

/**
 * A functional interface that acts similarly to a Function.
 *
 * @param <F> the type it converts
 * @param <T> the type it converts to
 */
public interface Mapper<F, T> {
  /**
   * Single abstract method, so a lambda or method reference can implement it.
   */
  T apply(F input);
}
