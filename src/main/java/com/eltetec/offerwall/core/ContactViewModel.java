/*
 * Runs the two contact-form requests on the shared request queue and reports through LiveData.
 * submitResultData is set true before each request and false when an answer or a failure arrives.
 * itemsData gets the joined offers, submitCompleteData turns true after a successful send, and
 * resultData carries every error. parseOffers and parseSubmit treat status "S" as success and turn
 * any other status into error 1008 with the server's msg. Unreadable JSON becomes error 1002, and
 * a failed request becomes error 1001.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests of the contact form: the offers the user joined, to pick the one asked about
 * (offer_cs_app), and the sending of the form with an optional picture (offer_cs_reg).
 */
public class ContactViewModel extends ApiUrls {

    private static final String TAG = "ContactViewModel";

    private final RequestQueue requestQueue;
    private final MutableLiveData<List<LabeledText>> itemsData = new MutableLiveData<>();
    private final MutableLiveData<OfferwallError> resultData = new MutableLiveData<>();
    /** true while a request runs. */
    private final MutableLiveData<Boolean> submitResultData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> submitCompleteData = new MutableLiveData<>();

    public ContactViewModel(Context context) {
        requestQueue = RequestQueueHolder.getRequestQueue(context);
    }

    /**
     * Clears the busy flag first so the form can be used again, then hands code 1001 and
     * resultData to AppUtils.showError.
     */
    private void onRequestFailed(Context context, ApiException2 error) {
        submitResultData.setValue(false);
        AppUtils.showError(context, 1001, resultData);
    }

    public void loadContactData(Context context, UserInfo userInfo) {
        // Without a user, no request is made and the busy flag is left unchanged.
        if (userInfo == null) {
            return;
        }
        // setValue must run on the main thread, so callers must call this method from it.
        submitResultData.setValue(true);
        TextRequest request = new TextRequest(1, baseUrl + offerCsAppPath,
                response -> {
                    submitResultData.setValue(false);
                    parseOffers(context, response);
                },
                error -> onRequestFailed(context, error)) {
            @Override
            public Map<String, String> getParams() {
                // Evaluated when the request asks for its parameters, not when the request is
                // built.
                return userInfo.buildCommonParams(context);
            }
        };
        requestQueue.add(request);
    }

    /** Each joined offer becomes (app key, app name); the name is what the picker shows. */
    private void parseOffers(Context context, String response) {
        try {
            Logger2.logDebug(TAG, response);
            JSONObject json = new JSONObject(response);
            // A missing status or msg key throws JSONException, which ends in error 1002 rather
            // than 1008.
            if (json.getString("status").equals("S")) {
                List<LabeledText> items = new ArrayList<>();
                JSONArray list = json.getJSONArray("item_list");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.getJSONObject(i);
                    // One entry missing appkey or app_nm aborts the whole list with error 1002; no
                    // partial list is posted.
                    items.add(new LabeledText(item.getString("appkey"), item.getString("app_nm")));
                }
                // postValue delivers later on the main thread, so observers see the list only
                // after the busy flag was already cleared.
                itemsData.postValue(items);
            } else {
                resultData.postValue(new OfferwallError(1008, json.getString("msg")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.showError(context, 1002, resultData);
        }
    }

    /** Sends the form as multipart, with the picture at imagePath when there is one. */
    public void submit(Context context, UserInfo userInfo, SupportInfo info, String imagePath) {
        // The busy flag is set before queueing and clears on either an answer or a failure.
        submitResultData.setValue(true);
        MultipartRequest request = new MultipartRequest(1, baseUrl + offerCsRegPath,
                response -> {
                    submitResultData.setValue(false);
                    parseSubmit(context, response);
                },
                error -> onRequestFailed(context, error)) {
            @Override
            public Map<String, String> getParams() {
                return userInfo.buildSupportParams(context, info);
            }

            @Override
            public Map<String, MultipartRequest.FilePart> getFileParams() {
                // Without a picture, the form is sent with no file part.
                if (TextUtils.isEmpty(imagePath)) {
                    return null;
                }
                Map<String, MultipartRequest.FilePart> files = new HashMap<>();
                try {
                    File file = new File(imagePath);
                    files.put("image", new MultipartRequest.FilePart(file.getName(), Files.readAllBytes(file.toPath()), "image/*"));
                } catch (IOException e) {
                    // When the file cannot be read, the empty map is returned and the form is
                    // still sent, without the picture.
                    e.printStackTrace();
                }
                return files;
            }
        };
        requestQueue.add(request);
    }

    private void parseSubmit(Context context, String response) {
        try {
            Logger2.logDebug(TAG, response);
            JSONObject json = new JSONObject(response);
            if (json.getString("status").equals("S")) {
                // Only success posts to submitCompleteData; a failed send leaves it unchanged.
                submitCompleteData.postValue(true);
            } else {
                resultData.postValue(new OfferwallError(1008, json.getString("msg")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.showError(context, 1002, resultData);
        }
    }

    public LiveData<List<LabeledText>> getItemsData() {
        return itemsData;
    }

    public LiveData<OfferwallError> getResultData() {
        return resultData;
    }

    public LiveData<Boolean> getSubmitResultData() {
        return submitResultData;
    }

    public LiveData<Boolean> getSubmitCompleteData() {
        return submitCompleteData;
    }
}
