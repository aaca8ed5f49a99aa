package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK's GraphRequest, "me" requests only. There is no Graph server
 * here: the answer is built from what the access token knows (the account's id); profile fields
 * asked for that the token does not hold are left out. As in the SDK, the callback runs later on
 * the main thread.
 */
public final class GraphRequest {
    public static final Companion Companion = new Companion();

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject obj, GraphResponse response);
    }

    public static final class Companion {
        public GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
            return new GraphRequest(accessToken, callback);
        }
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    /**
     * The parameters are kept but never read, so a fields list changes nothing, while the SDK
     * sends them with the request.
     */
    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * This returns nothing, where the SDK returns the task it started.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            GraphResponse response = execute();
            if (callback != null) {
                callback.onCompleted(response.getJSONObject(), response);
            }
        });
    }

    private GraphResponse execute() {
        if (accessToken == null) {
            return new GraphResponse(null, new FacebookRequestError(104, "OAuthException", "An access token is required"));
        }
        try {
            return new GraphResponse(new JSONObject().put("id", accessToken.i), null);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
