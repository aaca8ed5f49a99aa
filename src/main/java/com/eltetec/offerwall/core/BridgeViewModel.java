/*
 * Looks up an app key from the server and hands it to an AppKeyCallback. requestBridgeDetail
 * queues a text request whose form parameters come from UserInfo. The reply reaches parseResponse,
 * and transport failures reach reportError, either directly or through the static entry points.
 * The callback fires once per reply: with the key on success and with null on every failure path,
 * so callers must treat null as no key.
 */
package com.eltetec.offerwall.core;

import android.content.Context;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BridgeViewModel extends ApiUrls {


    private final RequestQueue requestQueue;
    private final AppKeyCallback callback;

    public BridgeViewModel(Context context, AppKeyCallback callback) {
        requestQueue = RequestQueueHolder.getRequestQueue(context);
        this.callback = callback;
    }

    public void requestBridgeDetail(Context context, UserInfo userInfo, int offerBridge) {
        // The base URL ends with a slash, so appending the relative path gives the full endpoint.
        String url = baseUrl + lguplusViewCpaFrontPath;

        // Method code 1 differs from the 0 that TextRequest's shorter constructor uses. The
        // anonymous subclass supplies the form body.
        TextRequest request = new TextRequest(1,
                url,
                this::parseResponse,
                this::reportError) {
            @Override
            public Map<String, String> getParams() {
                // Parameters are built on each getParams call from the userInfo and offerBridge
                // captured here, rather than stored on the request.
                return userInfo.buildCoinParams(context, offerBridge);
            }
        };

        requestQueue.add(request);
    }


    /** The merged ResultDispatcher's error entry point. */
    public static void reportError(BridgeViewModel viewModel, ApiException2 error) {
        viewModel.reportError(error);
    }

    private void reportError(ApiException2 error) {
        // The error details are not inspected, so every transport failure is reported as a missing
        // key.
        callback.onAppKey(null);
    }

    // 전송된 데이터를 처리
    private void parseResponse(String response) {
        try {
            Logger2.logDebug("parseBridgeDetail", response);
            JSONObject json = new JSONObject(response);
            // getInt throws JSONException when "code" is missing or not numeric, which lands in
            // the catch below. Any nonzero code means no key.
            if (json.getInt("code") == 0) {
                // A success reply without an "appkey" field also throws, and ends with null
                // through the catch.
                String appkey = json.getString("appkey");
                callback.onAppKey(appkey);
            } else {
                callback.onAppKey(null);
            }

        } catch (JSONException e) {
            // Malformed JSON, such as an HTML error page, gives the caller a null key instead of
            // an exception.
            e.printStackTrace();
            callback.onAppKey(null);
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Stops the queue that was obtained in the constructor once this view model is cleared.
        requestQueue.stop();
    }

    /** ActivityCallbackAdapter's entry point for the bridge lookup's answer. */
    public static void handleResponse(BridgeViewModel viewModel, String response) {
        // Exposes the private parser to static callers. It behaves exactly like a reply delivered
        // through the request listener.
        viewModel.parseResponse(response);
    }
}
