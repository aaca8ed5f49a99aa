/*
 * Callbacks for two slots, each passed an id and a name.
 */
package listeners;

public interface PairListener {
    void onPairFirst(String id, String name);

    void onPairSecond(String id, String name);
}
