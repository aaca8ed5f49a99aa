// Stand-in for the YouTube Android Player API's player implementation (shrunk to q7.k_2): b is
// the player service the app calls.
package q7;

public final class k_2 implements com.google.android.youtube.player.b_2 {
    public final Object b;

    public k_2(Object service) {
        this.b = service;
    }
}
