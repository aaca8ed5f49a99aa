// Stand-in for the YouTube Android Player API's player service (shrunk to q7.e): a(videoId)
// loads a video; here it only keeps its id, as nothing is played.
package q7;

import android.os.RemoteException;

public final class e {
    public String videoId;

    public void a(String videoId) throws RemoteException {
        this.videoId = videoId;
    }
}
