/*
 * Sends a check-in request through the shared request queue and publishes the outcome through
 * three LiveData streams. requestCheckIn sets loading to true and queues a method-1 TextRequest
 * whose parameters are the user's common parameters plus event_code. The queue then calls either
 * the response handler or the failure handler. Both handlers clear loading first. The response
 * handler parses the JSON into a ProfileData, an OfferwallError, or both, while the failure
 * handler reports code 1001.
 */
package com.eltetec.offerwall.core;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckInViewModel extends ApiUrls {
    private final MutableLiveData<ProfileData> checkInResult = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<OfferwallError> error = new MutableLiveData<>();
    private final RequestQueue requestQueue;

    public CheckInViewModel(Context application) {
        this.requestQueue = RequestQueueHolder.getRequestQueue(application);
    }

    private void handleCheckInResponse(final Context context, String response) {
        // setValue must run on the main thread, unlike the postValue calls made while parsing.
        loading.setValue(false);
        parseCheckInResponse(context, response);
    }

    private void handleCheckInFailure(final Context context, com.eltetec.offerwall.core.ApiException2 error2) {
        loading.setValue(false);
        // Network failures report code 1001, while unparseable responses report 1002, so observers
        // can tell the two apart.
        AppUtils.showError(context,1001,error);
    }

    private void parseCheckInResponse(final Context context, String response) {
        try {
            Logger2.logInfo("parseCheckIn",response);
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.getInt("code");
            // Codes 0, 11, 21 and 22 carry event data, and any other code carries only a msg. For
            // example, code 21 posts both a ProfileData and OfferwallError(1008, msg), while code
            // 5 posts only the error.
            if (code == 0 || code == 11 || code == 21 || code == 22) {
                // ProfileData's fields carry event data here: token, nickname, email and level
                // hold the banner text, icon text, event code and status.
                ProfileData profileData = new ProfileData();
                profileData.setToken(jsonObject.getString("event_banner_text"));
                profileData.setNickname(jsonObject.getString("event_icon_text"));
                profileData.setEmail(jsonObject.getString("event_code"));
                profileData.setLevel(jsonObject.getInt("event_status"));
                checkInResult.postValue(profileData);
                // These codes deliver the event data together with a message
                if (code == 11 || code == 21 || code == 22) {
                    String msg = jsonObject.getString("msg");
                    error.postValue(new OfferwallError(1008, msg));
                }
            } else {
                String msg = jsonObject.getString("msg");
                error.postValue(new OfferwallError(1008, msg));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.showError(context,1002,error);
        }
    }

    public void requestCheckIn(final Context context, final com.eltetec.offerwall.core.UserInfo userInfo, final ProfileData profileData) {
        loading.setValue(true);

        TextRequest request = new TextRequest(1, "https://sdkapi.offerwall-sdk.example/new/check_in.pin",
                response -> handleCheckInResponse(context, response),
                error2 -> handleCheckInFailure(context, error2)) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = userInfo.buildCommonParams(context);
                // The event code is read from the email field, matching where parseCheckInResponse
                // stores event_code.
                params.put("event_code", profileData.getEmail());
                return params;
            }
        };
        requestQueue.add(request);
    }

    /**
     * Returned as LiveData so observers can read but not set the values.
     */
    public LiveData<ProfileData> getCheckInResult() {
        return checkInResult;
    }

    public LiveData<OfferwallError> getError() {
        return error;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }
}
