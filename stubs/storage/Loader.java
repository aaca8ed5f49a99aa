package storage;

/** Stand-in for a shrunk library loader whose callback the merged ResultDispatcher implements. */
public final class Loader {
    private Loader() {
    }

    public interface Callback {
        Object provide();
    }
}
