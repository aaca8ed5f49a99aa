/*
 * Each load or submit sets loading to true and sends a TextRequest whose form parameters come from
 * UserInfo; on an answer it clears loading and parses the result into the matching LiveData.
 * Network failures come back through CallbackDispatcher kind 2 to handleRequestError, which also
 * clears loading. Every answer takes one of three ways: code 0 posts the result, any other code
 * posts the server's message as error 1008, and JSON that cannot be parsed reports error 1002.
 * Loading is changed with setValue, which LiveData allows only on the main thread, while parsed
 * results are posted with postValue.
 */
package com.eltetec.offerwall.core;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests of the Tmonet point view: the user's point summary (point_main_info) and the exchange of
 * points (point_use_buy). Each result goes to its own LiveData, every failure to errorState.
 */
public class TmonetPresenter extends ApiUrls {

    private static final String TAG = "TmonetPresenter";

    private final RequestQueue requestQueue;
    private final MutableLiveData<OfferwallPoint> pointInfoState = new MutableLiveData<>();
    private final MutableLiveData<UserPoint> exchangeState = new MutableLiveData<>();
    private final MutableLiveData<OfferwallError> errorState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();

    public TmonetPresenter(Context context) {
        requestQueue = RequestQueueHolder.getRequestQueue(context);
    }

    /** CallbackDispatcher kind 2's entry point. */
    public static void handleRequestError(TmonetPresenter presenter, Context context, ApiException2 error) {
        presenter.onRequestFailed(context, error);
    }

    /** Every network failure clears loading and reports code 1001, as the other view models do. */
    private void onRequestFailed(Context context, ApiException2 error) {
        loadingState.setValue(false);
        AppUtils.showError(context, 1001, errorState);
    }

    public void loadPointInfo(Context context, UserInfo userInfo) {
        loadingState.setValue(true);
        // The anonymous subclass supplies the form parameters from the userInfo captured by this
        // call.
        TextRequest request = new TextRequest(1, baseUrl + pointMainInfoPath,
                response -> {
                    loadingState.setValue(false);
                    parsePointInfo(context, userInfo, response);
                },
                new CallbackDispatcher(this, context, 2)) {
            @Override
            public Map<String, String> getParams() {
                return userInfo.buildBasicParams();
            }
        };
        requestQueue.add(request);
    }

    /**
     * The result goes to exchangeState, not pointInfoState, so the summary changes only after
     * another loadPointInfo.
     */
    public void submitPoint(Context context, UserInfo userInfo, int point) {
        loadingState.setValue(true);
        TextRequest request = new TextRequest(1, baseUrl + pointUseBuyPath,
                response -> {
                    loadingState.setValue(false);
                    parseExchange(context, response);
                },
                new CallbackDispatcher(this, context, 2)) {
            @Override
            public Map<String, String> getParams() {
                return userInfo.buildMinusPointParams(point);
            }
        };
        requestQueue.add(request);
    }

    /** Code 0 posts the summary; any other code posts the server's msg as error 1008. */
    private void parsePointInfo(Context context, UserInfo userInfo, String response) {
        try {
            Logger2.logDebug(TAG, response);
            JSONObject json = new JSONObject(response);
            if (json.getInt("code") == 0) {
                OfferwallPoint info = new OfferwallPoint();
                info.setUserKey(userInfo.getUserKey());
                // total_point and point_unit are required: if either is missing, getInt or
                // getString throws JSONException and error 1002 is reported instead of a summary.
                // desc1 and desc2 fall back to an empty string through optString.
                info.setTotalPoint(json.getInt("total_point"));
                info.setPointUnit(json.getString("point_unit"));
                info.setDescription1(json.optString("desc1"));
                info.setDescription2(json.optString("desc2"));
                pointInfoState.postValue(info);
            } else {
                // getString throws if msg is absent, which also ends in the 1002 path.
                errorState.postValue(new OfferwallError(1008, json.getString("msg")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.showError(context, 1002, errorState);
        }
    }

    /** The answer carries the balance left and the page that shows the exchanged points. */
    private void parseExchange(Context context, String response) {
        try {
            Logger2.logDebug(TAG, response);
            JSONObject json = new JSONObject(response);
            if (json.getInt("code") == 0) {
                UserPoint result = new UserPoint();
                // The remaining balance goes into UserPoint's value and the landing URL into its
                // name.
                result.setValue(json.getInt("total_point"));
                result.setName(json.getString("landing_url"));
                exchangeState.postValue(result);
            } else {
                errorState.postValue(new OfferwallError(1008, json.getString("msg")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.showError(context, 1002, errorState);
        }
    }

    public LiveData<OfferwallPoint> getPointInfoState() {
        return pointInfoState;
    }

    public LiveData<UserPoint> getExchangeState() {
        return exchangeState;
    }

    public LiveData<OfferwallError> getErrorState() {
        return errorState;
    }

    public LiveData<Boolean> getLoadingState() {
        return loadingState;
    }
}
