package s4;

/**
 * Stand-in for the Facebook SDK's on-device processing manager (shrunk name s4.b_2); the
 * dispatchers use only its class, as the crash shield's key.
 */
public final class b_2 {
    private b_2() {
    }
}
