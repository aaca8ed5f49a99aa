// Stand-in for the YouTube Android Player API's unchecked wrapper of a player service's
// RemoteException (shrunk to p5.b_2).
package p5;

import android.os.RemoteException;

public final class b_2 extends RuntimeException {
    public b_2(RemoteException cause) {
        super(cause);
    }
}
