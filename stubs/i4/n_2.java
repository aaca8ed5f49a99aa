package i4;

import java.util.Collections;
import java.util.List;

/** Stand-in for the shrunk list helper (i4.n_2) that wraps one app event in a list. */
public final class n_2 {
    private n_2() {
    }

    public static <T> List<T> u(T element) {
        return Collections.singletonList(element);
    }
}
