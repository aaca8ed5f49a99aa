/*
 * Receives the outcome of a Facebook login. On success it logs parts of the access token, then
 * issues an asynchronous Graph "me" request whose response goes to a GraphCallback built with the
 * login result, the activity and 3. Cancellation and errors are only logged.
 */
package app.main.handlers;

import android.os.Bundle;
import android.util.Log;

import app.callbacks.GraphCallback;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.gallario.dailycafe.main.ui.MainActivity;

public final class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    public final MainActivity $activity;

    public FacebookLoginCallback(MainActivity mainActivity) {
        this.$activity = mainActivity;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        Log.d("facebook--2", loginResult.getAccessToken().i);
        Log.d("facebook--31", loginResult.getAccessToken().e_3 != null ? "token present" : "null");
        Log.d("facebook--33", loginResult.getAccessToken().h);
        GraphRequest.Companion companion = GraphRequest.Companion;
        AccessToken accessToken = loginResult.getAccessToken();
        MainActivity mainActivity = this.$activity;
        GraphRequest graphRequest = companion.newMeRequest(accessToken, new GraphCallback(loginResult, mainActivity, 3));
        Bundle bundle = new Bundle();
        // The fields parameter limits the Graph response to email, first and last name and
        // picture.
        bundle.putString("fields", "email,first_name,last_name, picture");
        graphRequest.setParameters(bundle);
        // executeAsync returns at once, so handling of the profile data happens entirely in
        // GraphCallback.
        graphRequest.executeAsync();
    }

    @Override
    public void onCancel() {
        Log.d("facebook--4", "cancelled");
    }

    @Override
    public void onError(FacebookException facebookException) {
        Log.d("facebook--5", "error");
    }
}
