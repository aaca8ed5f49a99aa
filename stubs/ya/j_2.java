package ya;

/** Stand-in for Realm's managed-object proxy, under its shrunk name (see io.realm.Realm). */
public interface j_2 {
    /** Sets up the proxy's object context. */
    void a();
}
