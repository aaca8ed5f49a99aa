package json.model;

/**
 * Yields a JsonElement on request.
 */
public interface ElementProvider<T> {

    JsonElement getElement();
}
