/*
 * Holds a process-wide static map keyed by strings, and an EMPTY constant that is null.
 */
package benefit.ui;

import java.util.HashMap;

public final class SharedState {

    static final public SharedState EMPTY = null;

    static public final HashMap<String, Object> cache = new HashMap<String, Object>();

}
