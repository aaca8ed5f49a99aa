package androidx.credentials.playservices;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

/**
 * Stand-in for androidx.credentials' play-services HiddenActivity (the library is not served here),
 * with the shrunk members the failure branches of the merged CallbackAdapter and ResultDispatcher
 * use: the caller's receiver (a), the request code (c) and the failure report (a(...)). Nothing in
 * the app opens it.
 */
public class HiddenActivity extends Activity {
    public static int c;
    public ResultReceiver a;

    /** Sends the failure's type and message to the receiver and closes. */
    public void a(ResultReceiver receiver, String type, String message) {
        Bundle data = new Bundle();
        data.putString("type", type);
        data.putString("message", message);
        receiver.send(Activity.RESULT_CANCELED, data);
        finish();
    }
}
