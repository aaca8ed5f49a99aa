package supply;

/** Stand-in for a shrunk library registry whose supplier interface the merged CallbackAdapter implements. */
public final class SupplyRegistry {
    private SupplyRegistry() {
    }

    public interface Supplier {
        Object get();
    }
}
