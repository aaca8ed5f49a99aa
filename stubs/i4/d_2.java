package i4;

/** Stand-in for the Facebook SDK's app event (shrunk name i4.d_2); the dispatchers only hand it on. */
public final class d_2 {
}
