/*
 * Declares a single getter for a Gson JsonElement; the type parameter T appears in no method.
 */
package json.model;

import com.google.gson.JsonElement;

public interface ElementProvider<T> {

    JsonElement getElement();
}
