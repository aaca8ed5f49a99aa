/*
 * Turns a Facebook profile into a login request: it reads the profile's id, name and picture URL,
 * builds a LoginApiCallback from the screen, the path code and those values, and queues a
 * loginBySns call with the same code and id on the screen. The callback's success lambda and its
 * sign-up launcher both end in WebViewSessionResultHandler, so either route hands the page its
 * session.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityOptionsCompat;

import app.login.LoginApiCallback;
import app.main.handlers.WebViewSessionResultHandler;
import app.network.ApiFactory;
import app.network.DailyCafeRequester;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.gallario.dailycafe.main.ui.MainActivity;

import org.json.JSONObject;

import kotlin.Unit;

/**
 * Receives the Facebook profile ("me") that FacebookLoginCallback asks for after a login from the
 * main screen, with the login result and the screen. Kind 3 is the one its caller passes: the
 * profile logs in under Facebook's join path code "3", as the login hub's Kakao ("1"), Google ("2")
 * and Apple ("4") answers do under theirs.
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
     * The account logs in by its Facebook id; once logged in, the page gets the session, as after
     * the login hub (WebViewSessionResultHandler). An account that has not joined goes on to
     * sign-up with its name and picture, and the page gets the session when sign-up ends logged in.
     * A failed request brings a null profile and the error in the response: it only logs.
     */
    @Override
    public void onCompleted(JSONObject profile, GraphResponse response) {
        // Checked first because every read below needs the profile.
        if (profile == null) {
            Log.d("facebook--6", String.valueOf(response.getError()));
            return;
        }
        // One variable feeds both the callback and the request, so the two always use the same
        // code.
        String pathCode = "3";
        String id = profile.optString("id");
        // Either name part may be missing, and optString then gives "", so trim drops the stray
        // space: first name "A" and an empty last name give "A".
        String name = (profile.optString("first_name") + " " + profile.optString("last_name")).trim();
        JSONObject picture = profile.optJSONObject("picture");
        JSONObject pictureData = picture != null ? picture.optJSONObject("data") : null;
        // optString with a null fallback yields null rather than "" when there is no url; a
        // missing picture or data object gives null too.
        String photo = pictureData != null ? pictureData.optString("url", null) : null;
        // The lambda ignores the four session values it receives and reports RESULT_OK with an
        // empty Intent to the same handler that the sign-up path uses.
        LoginApiCallback callback = new LoginApiCallback(activity, activity.getApp(),
                (accessToken, refreshToken, memberNo, nickname) -> new WebViewSessionResultHandler(activity).invoke(Activity.RESULT_OK, new Intent()),
                pathCode, new SignUpLauncher(activity), null, activity.getBinding().getRoot(), null, id, name.isEmpty() ? null : name, photo);
        activity.enqueueCallQueued(new DailyCafeRequester(activity, ApiFactory.memberApi()).loginBySns(pathCode, id), callback, false);
    }

    /** Opens sign-up through the screen's own result launcher, its result going to the page's session. */
    static final class SignUpLauncher extends ActivityResultLauncher<Intent> {
        private final MainActivity activity;

        SignUpLauncher(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void launch(Intent intent, ActivityOptionsCompat options) {
            // The options are ignored; each launch makes a fresh handler bound to the screen.
            activity.launchForResult(intent, new WebViewSessionResultHandler(activity));
        }

        /**
         * There is nothing to release: launches go through the screen's own launcher, not one
         * registered here.
         */
        @Override
        public void unregister() {
        }

        @Override
        public ActivityResultContract<Intent, ?> getContract() {
            // Reports the standard start-for-result contract, matching the Intent this launcher
            // accepts.
            return new ActivityResultContracts.StartActivityForResult();
        }
    }
}
