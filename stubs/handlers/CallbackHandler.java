package handlers;

/** Stand-in for a shrunk library callback interface the merged CallbackAdapter implements; none of its members is called. */
public interface CallbackHandler {
}
