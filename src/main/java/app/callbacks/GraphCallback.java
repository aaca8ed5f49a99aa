package app.callbacks;

import android.util.Log;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.gallario.dailycafe.main.ui.MainActivity;

import org.json.JSONObject;

/**
 * Receives the Facebook profile ("me") that FacebookLoginCallback asks for after a login from the
 * main screen, with the login result and the screen. Kind 3 is the one its caller passes.
 */
public final class GraphCallback implements GraphRequest.GraphJSONObjectCallback {
    public final LoginResult loginResult;
    public final MainActivity activity;
    public final int kind;

    public GraphCallback(LoginResult loginResult, MainActivity activity, int kind) {
        this.loginResult = loginResult;
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * A failed request brings a null profile and the error in the response; either way it only
     * logs, like FacebookLoginCallback, and nothing goes back to the page.
     */
    @Override
    public void onCompleted(JSONObject profile, GraphResponse response) {
        if (profile == null) {
            Log.d("facebook--6", String.valueOf(response.getError()));
            return;
        }
        Log.d("facebook--7", profile.toString());
    }
}
