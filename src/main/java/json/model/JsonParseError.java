/*
 * A Gson JsonParseException subtype with three constructors: message only, message with cause, and
 * cause only. Each passes its arguments straight to the superclass.
 */
package json.model;

public final class JsonParseError extends com.google.gson.JsonParseException {

    private static final long serialVersionUID = 1L;

    public JsonParseError(String msg) {
      super(msg);
    }

    public JsonParseError(String msg, Throwable cause) {
      super(msg, cause);
    }

    public JsonParseError(Throwable cause) {
      super(cause);
    }
}
