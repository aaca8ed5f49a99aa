package bridge;

/** Stand-in for a shrunk library type whose supplier callback the merged ResultDispatcher implements. */
public final class Bridge {
    private Bridge() {
    }

    public interface Callback {
        Object provide();
    }
}
