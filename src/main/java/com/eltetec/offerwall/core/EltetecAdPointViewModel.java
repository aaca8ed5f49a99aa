/*
 * Fetches ad coin values for a pubkey and hands them to an EltetecAdPointImpl listener.
 * requestPoint queues a TextRequest on the queue from RequestQueueHolder. A reply goes through
 * handleResponse to parsePoint, and a request error goes to reportError. The listener gets an
 * EltetecAdPointInfo only when the JSON status is 0 and all four coin fields parse; every other
 * outcome delivers null. onCleared stops that same queue.
 */
package com.eltetec.offerwall.core;

import android.content.Context;

import com.eltetec.offerwall.util.point.impl.EltetecAdPointImpl;
import com.eltetec.offerwall.util.point.model.EltetecAdPointInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EltetecAdPointViewModel extends ApiUrls {

    private final RequestQueue requestQueue;

    private final EltetecAdPointImpl pointListener;

    public EltetecAdPointViewModel(Context context, EltetecAdPointImpl pointListener) {
        this.requestQueue = RequestQueueHolder.getRequestQueue(context);
        this.pointListener = pointListener;
    }

    private void reportError( ApiException2 error) {
        deliverPoint(null);
    }

    /**
     * With a null listener every delivery does nothing, but requests are still sent and a good
     * reply is still saved.
     */
    private void deliverPoint(EltetecAdPointInfo info) {
        if(pointListener != null){
            pointListener.onReceivePoint(info);
        }
    }

    /** CallbackDispatcher2's success entry point. */
    public static void handleResponseFor(EltetecAdPointViewModel viewModel, Context context, String result) {
        viewModel.handleResponse(context, result);
    }

    private void handleResponse(Context context, String result) {
        parsePoint(context, result);
    }

    private void parsePoint(Context context, String result) {
        try {
            Logger2.logDebug("parsePoint", result);

            JSONObject jObj = new JSONObject(result);
            int responseCode = jObj.getInt("status");

            if (responseCode == 0) {
                // A missing or non-numeric coin field throws JSONException here, so this branch
                // delivers nothing and saves nothing, and the catch delivers null instead.
                EltetecAdPointInfo pointInfo = new EltetecAdPointInfo(jObj.getInt("ad_coin1"), jObj.getInt("ad_coin2"), jObj.getInt("ad_coin3"), jObj.getInt("ad_coin4"));

                deliverPoint(pointInfo);

                // Saved after delivery and only on status 0, so the stored copy is always a reply
                // whose four coins parsed.
                EltetecPrefs.getInstance().saveAdPointData(context, result);
            } else {
                deliverPoint(null);
            }
        } catch (JSONException e) {
            e.printStackTrace();

            deliverPoint(null);
        }
    }

    public void requestPoint(Context context, String pubKey) {
        TextRequest request = new TextRequest(
                1,
                "https://sdkapi.example/new/adpoint.pin",
                response -> handleResponse(context, response),
                this::reportError
        ) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();

                params.put("pubkey", pubKey);
                params.put("os_flag", "1");

                return params;
            }
        };

        requestQueue.add(request);
    }

    @Override
    public void onCleared() {
        super.onCleared();

        requestQueue.stop();
    }
}
