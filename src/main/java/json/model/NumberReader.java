/*
 * Declares one strategy method that reads a Number from a Gson JsonReader.
 */
package json.model;

import com.google.gson.stream.JsonReader;

public interface NumberReader
{
    Number readNumber(final JsonReader jsonReader);
}
