package storage;

/** Stand-in for a shrunk library store whose load() one branch of the merged ResultDispatcher returns. */
public interface Repository {
    Object load();
}
