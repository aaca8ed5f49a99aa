/*
 * Loads a user's point history and exposes it to the UI as LiveData, together with a loading flag
 * and an error. requestHistory sets loading and queues a request to one of two endpoints chosen by
 * premium. When the reply arrives, handleResponse clears loading and parses the body into
 * TicketInfo rows or an error code. Network failures reach handleNetworkError through the static
 * forwardNetworkError. The RequestQueue is taken from RequestQueueHolder and stopped when the
 * ViewModel is cleared.
 */
package com.eltetec.offerwall.core;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryViewModel extends ViewModel {

    private final MutableLiveData<List<TicketInfo>> historyList = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<OfferwallError> error = new MutableLiveData<>();
    private final RequestQueue requestQueue;

    public HistoryViewModel(Context context) {
        this.requestQueue = RequestQueueHolder.getRequestQueue(context);
    }

    // Called by the request's error dispatcher
    public static void forwardNetworkError(HistoryViewModel owner, Context context, ApiException2 e) {
        owner.handleNetworkError(context, e);
    }

    public LiveData<List<TicketInfo>> getHistoryList() {
        return historyList;
    }

    public void requestHistory(Context context, UserInfo userInfo, boolean premium) {
        // setValue is synchronous and, by the LiveData contract, must run on the main thread.
        loading.setValue(true);

        // For example, premium=true gives ".../new/api/tcoin/point_use_list.pin" and false gives
        // ".../new/offer_point_lists.pin".
        String url = "https://sdk-api.example/new/" + (premium ? "api/tcoin/point_use_list.pin" : "offer_point_lists.pin");
        TextRequest request = new TextRequest(1, url, (response) -> handleResponse(context, premium, response),
                new RequestCallbacks.ErrorDispatcher(this, context, 7)) {
            @Override
            public Map<String, String> getParams() {
                // Parameters also follow premium: basic params for premium, and common params,
                // which need the Context, otherwise.
                return premium ? userInfo.buildBasicParams() : userInfo.buildCommonParams(context);
            }
        };
        requestQueue.add(request);
    }

    private void parseHistoryResponse(Context context, String response, boolean premium) {
        try {
            Logger2.logDebug("parseHistory", response);
            // Malformed JSON, or a missing "code", "status" or "msg", falls to the outer catch and
            // reports error 1002.
            JSONObject jobj = new JSONObject(response);
            List<TicketInfo> list;
            if (premium) {
                // Premium replies signal success with the integer code 0, regular ones with status
                // "S"; both failure branches post error 1008 with the server's msg.
                if (jobj.getInt("code") == 0) {
                    list = new ArrayList<>();
                    // A bad item ends the loop, but rows parsed so far are still posted; e.g. if
                    // item 3 of 5 lacks "minus_point", the list holds 2 rows.
                    try {
                        JSONArray jArray = jobj.getJSONArray("items");
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject object = jArray.getJSONObject(i);
                            TicketInfo info = new TicketInfo();
                            info.setDescription(object.getString("history_title"));
                            info.setId(object.getString("reg_date"));
                            info.setValue(object.getString("minus_point"));
                            info.setName(object.getString("tmoney_point"));
                            list.add(info);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // postValue delivers later, so observers see loading turn false before the
                    // list arrives.
                    historyList.postValue(list);
                } else {
                    String msg = jobj.getString("msg");
                    error.postValue(new OfferwallError(1008, msg));
                }
            } else {
                if (jobj.getString("status").equals("S")) {
                    //success
                    list = new ArrayList<>();
                    try {
                        JSONArray jArray = jobj.getJSONArray("item_list");
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject object = jArray.getJSONObject(i);
                            TicketInfo info = new TicketInfo();
                            info.setDescription(object.getString("app_nm"));
                            info.setId(object.getString("suc_date"));
                            info.setValue(object.getString("coin"));
                            list.add(info);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    historyList.postValue(list);
                } else {
                    String msg = jobj.getString("msg");
                    error.postValue(new OfferwallError(1008, msg));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.showError(context, 1002, error);
        }
    }

    private void handleResponse(Context context, boolean premium, String response) {
        // Loading is cleared before parsing so it resets even when parsing fails.
        loading.setValue(false);
        parseHistoryResponse(context, response, premium);
    }

    private void handleNetworkError(Context context, ApiException2 e) {
        loading.setValue(false);
        // Every network failure maps to error 1001 regardless of the exception.
        AppUtils.showError(context, 1001, error);
    }

    public LiveData<OfferwallError> getError() {
        return error;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        requestQueue.stop();
    }

}
