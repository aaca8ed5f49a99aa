/*
 * Base class for converters between a value of type T and JSON; subclasses supply write and read
 * against the streaming JsonWriter and JsonReader. The final helpers route strings, Readers,
 * Writers and in-memory JsonElement trees through those two methods. They turn an IOException into
 * a JsonIOException or an AssertionError. nullSafe wraps an adapter so that JSON null maps to Java
 * null without the wrapped adapter being called.
 */
package json.model;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

import bind.JsonTreeReader;
import bind.JsonTreeWriter;
import stream.JsonReader;
import stream.JsonWriter;

public abstract class TypeAdapter<T> {

    public abstract void write(JsonWriter out, T value);

    public abstract T read(JsonReader in);

    public final T fromJson(Reader in) {
        JsonReader reader = new JsonReader(in);
        return read(reader);
    }

    public final T fromJson(String in) {
        return fromJson(new StringReader(in));
    }

    public final JsonElement toJsonTree(T value) {
        try {
            // read/write declare no IOException; this keeps the catch below valid
            if (false) {
                throw (IOException) null;
            }
            JsonTreeWriter jsonWriter = new JsonTreeWriter();
            write(jsonWriter, value);
            // After write, the tree writer's stack must be empty. A non-empty stack makes the call
            // fail with the stack's contents in the message; otherwise product holds the built
            // element.
            if (!jsonWriter.stack.isEmpty()) {
                throw new IllegalStateException("Expected one JSON element but was " + jsonWriter.stack);
            }
            return jsonWriter.product;
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    public final T fromJsonTree(JsonElement jsonTree) {
        try {
            if (false) {
                throw (IOException) null;
            }
            JsonTreeReader jsonReader = new JsonTreeReader(jsonTree);
            return read(jsonReader);
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    public final String toJson(T value) {
        StringWriter stringWriter = new StringWriter();
        try {
            if (false) {
                throw (IOException) null;
            }
            toJson(stringWriter, value);
        } catch (IOException e) {
            // Writing to a StringWriter is not expected to fail, so an IOException here is treated
            // as impossible.
            throw new AssertionError(e);
        }
        return stringWriter.toString();
    }

    /**
     * The writer is neither flushed nor closed here, so the caller keeps ownership of out.
     */
    public final void toJson(Writer out, T value) {
        JsonWriter writer = new JsonWriter(out);
        write(writer, value);
    }


    public final TypeAdapter<T> nullSafe() {
        final TypeAdapter<T> delegate = this;
        return new TypeAdapter<T>() {
            @Override public void write(JsonWriter out, T value) {
                // A null value is written as JSON null and never reaches the delegate.
                if (value == null) {
                    out.nullValue();
                } else {
                    delegate.write(out, value);
                }
            }
            @Override public T read(JsonReader reader) {
                // token code 9 marks a JSON null
                if (reader.peek() == 9) {
                    // The null token is consumed before returning, so the reader moves past it.
                    reader.nextNull();
                    return null;
                }
                return delegate.read(reader);
            }
        };
    }
}
