/*
 * Sends the offerwall's server requests and publishes their outcomes through LiveData for the UI
 * to observe. Most request methods set loadingFlag to true, build a TextRequest whose getParams
 * supplies the parameters, and add it to the queue; requestSuc and requestGet skip the flag. The
 * matching handler clears loadingFlag and passes the body to a parser. Each parser reads a JSON
 * object whose code field is 0 on success, stores app keys in EltetecPrefs where needed, and posts
 * the outcome. Failures go to errorResult or post an empty string.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.eltetec.offerwall.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;



public class SdkViewModel extends ApiUrls {
    /**
     * Taken once in the constructor and stopped in onCleared; every request method adds to it.
     */
    private final RequestQueue requestQueue;
    /**
     * attpResult and compResult carry TextInfo built from the reply and the app key; sucResult and
     * sdkKeyResult carry a string that is empty on failure.
     */
    private final MutableLiveData<TextInfo> attpResult = new MutableLiveData<>();
    private final MutableLiveData<TextInfo> compResult = new MutableLiveData<>();
    private final MutableLiveData<String> sucResult = new MutableLiveData<>();
    private final MutableLiveData<Boolean> successFlag = new MutableLiveData<>();
    private final MutableLiveData<String> sdkKeyResult = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadingFlag = new MutableLiveData<>();
    private final MutableLiveData<OfferwallError> errorResult = new MutableLiveData<>();

    public SdkViewModel(Context context) {
        requestQueue = RequestQueueHolder.getRequestQueue(context);
    }

    public LiveData<TextInfo> getAttpResult() {
        return attpResult;
    }

    public void requestSetting(final Context context, final UserInfo userInfo) {
        // setValue is the main-thread LiveData setter, so request methods that touch loadingFlag
        // must be called on the main thread, and so must the handlers that clear it.
        loadingFlag.setValue(true);

        TextRequest request = new TextRequest(1, "https://sdkapi.offerwall.example/new/set.pin",
                response -> handleSettingResponse(context, userInfo, response),
                error -> handleSettingError(context, error)) {
            @Override
            public Map<String, String> getParams() {
                return userInfo.buildBasicParams();
            }
        };

        requestQueue.add(request);
    }

    public void requestAttp(final Context context, final UserInfo userInfo, final String appKey) {
        loadingFlag.setValue(true);

        TextRequest request = new TextRequest(1, "https://sdkapi.offerwall.example/new/attp.pin",
                response -> handleAttpResponse(context, appKey, response),
                error -> handleAttpError(context, error)) {
            @Override
            public Map<String, String> getParams() {
                return userInfo.buildAppKeyParams(context, appKey);
            }
        };

        requestQueue.add(request);
    }

    public void requestSdkKey(final Context context, final String pubKey) {
        loadingFlag.setValue(true);

        TextRequest request = new TextRequest(1, "https://sdkapi.offerwall.example/new/sdk_key.pin",
                response -> handleSdkKeyResponse(context, response), this::handleSdkKeyError) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                // Only the public key is sent; no user parameters are attached.
                params.put("pubkey", pubKey);
                return params;
            }
        };

        requestQueue.add(request);
    }

    public void requestGet(String url) {
        // Fire-and-forget: a null URL is ignored, and both the reply and any error are discarded.
        if (url != null) {
            TextRequest request = new TextRequest(0, url, response -> { }, error -> { }) {
            };

            requestQueue.add(request);
        }
    }

    public LiveData<TextInfo> getCompResult() {
        return compResult;
    }

    public void requestComp(final Context context, final UserInfo userInfo, final String appKey) {
        loadingFlag.setValue(true);

        TextRequest request = new TextRequest(1, "https://sdkapi.offerwall.example/new/comp.pin",
                response -> handleCompResponse(context, appKey, response),
                error -> handleCompError(context, error)) {
            @Override
            public Map<String, String> getParams() {
                return userInfo.buildAppKeyParams(context, appKey);
            }
        };

        requestQueue.add(request);
    }

    public LiveData<OfferwallError> getErrorResult() {
        return errorResult;
    }

    /**
     * Unlike the other app-key requests, neither sending nor handling this one touches
     * loadingFlag.
     */
    public void requestSuc(final Context context, final UserInfo userInfo, final String appKey) {
        TextRequest request = new TextRequest(1, "https://sdkapi.offerwall.example/new/suc.pin",
                response -> handleSucResponse(context, appKey, response),
                error -> handleSucError(context, error)) {
            @Override
            public Map<String, String> getParams() {
                return userInfo.buildAppKeyParams(context, appKey);
            }
        };

        requestQueue.add(request);
    }

    public LiveData<Boolean> getSuccessFlag() {
        return successFlag;
    }

    public LiveData<Boolean> getLoadingFlag() {
        return loadingFlag;
    }

    public LiveData<String> getSdkKeyResult() {
        return sdkKeyResult;
    }

    public LiveData<String> getSucResult() {
        return sucResult;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        requestQueue.stop();
    }

    private void handleSettingResponse(Context context, UserInfo userInfo, String response) {
        // loadingFlag is set at once but results are posted, so observers see loading end before
        // the outcome arrives.
        loadingFlag.setValue(false);
        parseSettingResponse(context, response, userInfo);
    }

    private void handleSettingError(Context context, ApiException2 error) {
        loadingFlag.setValue(false);
        // Request errors report code 1001 through AppUtils.showError; replies that fail to parse
        // use 1002.
        AppUtils.showError(context, 1001, errorResult);
    }

    private void handleAttpResponse(Context context, String appKey, String response) {
        loadingFlag.setValue(false);
        parseAttpResponse(context, response, appKey);
    }

    private void handleAttpError(Context context, ApiException2 error) {
        loadingFlag.setValue(false);
        AppUtils.showError(context, 1001, errorResult);
    }

    private void handleSdkKeyResponse(Context context, String response) {
        loadingFlag.setValue(false);
        parseSdkKeyResponse(context, response);
    }

    private void handleSdkKeyError(ApiException2 error) {
        loadingFlag.setValue(false);
        // An empty key signals failure, the same value the parser publishes for a non-zero code or
        // bad JSON.
        sdkKeyResult.setValue("");
    }

    /** The merged CallbackAdapter's error entry point. */
    public static void handleSdkKeyError(SdkViewModel viewModel, ApiException2 error) {
        viewModel.handleSdkKeyError(error);
    }

    private void handleCompResponse(Context context, String appKey, String response) {
        loadingFlag.setValue(false);
        parseCompResponse(context, response, appKey);
    }

    private void handleCompError(Context context, ApiException2 error) {
        loadingFlag.setValue(false);
        AppUtils.showError(context, 1001, errorResult);
    }

    private void handleSucResponse(Context context, String appKey, String response) {
        parseSucResponse(context, response, appKey);
    }

    private void handleSucError(Context context, ApiException2 error) {
        sucResult.postValue("");
    }

    /**
     * On code 0, updates the shared ViewInfo and then posts true to successFlag. The label is set
     * only if empty, from top_title or the built-in title when that is empty. The color is set
     * only when it is 0 or Constants.DEFAULT_COLOR, and the button text always. A non-zero code
     * posts its msg to errorResult. A missing key or malformed body ends in the 1002 error, and
     * fields set before the failing read stay set.
     */
    private void parseSettingResponse(Context context, String response, UserInfo userInfo) {
        try {
            Logger2.logDebug("parseSuc", response);

            JSONObject json = new JSONObject(response);
            int code = json.getInt("code");
            if (code == 0) {
                ViewInfo info = userInfo.getViewInfo();
                if (TextUtils.isEmpty(info.getLabel())) {
                    String topTitle = json.getString("top_title");
                    info.setLabel(TextUtils.isEmpty(topTitle) ?
                            context.getString(R.string.eltetec_offerwall_title) : json.getString("top_title"));
                }
                if (info.getColor() == 0 || info.getColor() == Constants.DEFAULT_COLOR) {
                    String colorFlag = json.getString("color_flag");
                    info.setColor(colorFlag);
                }
                String buttonText = json.getString("point_unit");
                info.setButtonText(buttonText);
                successFlag.postValue(true);
            } else {
                String msg = json.getString("msg");
                errorResult.postValue(new OfferwallError(code, msg));
            }
        } catch (JSONException e) {
            AppUtils.showError(context, 1002, errorResult);
        }
    }

    /**
     * Saves the app key before posting custom_url, so the stored key is in place when observers
     * react. A non-zero code reports msg with the app key attached.
     */
    private void parseAttpResponse(Context context, String response, String appKey) {
        try {
            Logger2.logDebug("parseAttp", response);

            JSONObject json = new JSONObject(response);
            int code = json.getInt("code");
            if (code == 0) {
                EltetecPrefs.getInstance().saveAttpAppKey(context, appKey);
                String customUrl = json.getString("custom_url");
                attpResult.postValue(new TextInfo(customUrl, appKey));
            } else {
                String msg = json.getString("msg");
                errorResult.postValue(new OfferwallError(code, msg, appKey));
            }
        } catch (JSONException e) {
            AppUtils.showError(context, 1002, errorResult);
        }
    }

    private void parseSdkKeyResponse(Context context, String response) {
        try {
            Logger2.logDebug("parseSdkKey", response);

            JSONObject json = new JSONObject(response);
            int code = json.getInt("code");
            if (code == 0) {
                String sdkKey = json.getString("sdk_key");
                sdkKeyResult.postValue(sdkKey);
            } else {
                sdkKeyResult.setValue("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Unlike the postValue on success, this uses setValue, so this path must run on the
            // main thread.
            sdkKeyResult.setValue("");
        }
    }

    /**
     * On code 0, msg is optional and defaults to empty. The app key is saved and recorded as
     * completed before compResult is posted with an empty first field.
     */
    private void parseCompResponse(Context context, String response, String appKey) {
        try {
            Logger2.logDebug("parseComp", response);

            JSONObject json = new JSONObject(response);
            int code = json.getInt("code");
            if (code == 0) {
                String msg;
                try {
                    msg = json.getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                    msg = "";
                }
                EltetecPrefs.getInstance().saveAttpAppKey(context, appKey);
                EltetecPrefs.getInstance().addCompletedAppKey(context, appKey);
                compResult.postValue(new TextInfo("", appKey, msg));
            } else {
                String msg = json.getString("msg");
                errorResult.postValue(new OfferwallError(code, msg, appKey));
            }
        } catch (JSONException e) {
            AppUtils.showError(context, 1002, errorResult);
        }
    }

    private void parseSucResponse(Context context, String response, String appKey) {
        // Runs before parsing, so the stored attp key is overwritten with an empty string whatever
        // the reply, even on a JSON error.
        EltetecPrefs.getInstance().saveAttpAppKey(context, "");
        try {
            Logger2.logDebug("parseSuc", response);

            JSONObject json = new JSONObject(response);
            int code = json.getInt("code");
            if (code == 0) {
                // Only a code 0 reply records the key as completed and posts it; every other
                // outcome posts an empty string.
                EltetecPrefs.getInstance().addCompletedAppKey(context, appKey);
                sucResult.postValue(appKey);
            } else {
                sucResult.postValue("");
            }
        } catch (JSONException e) {
            sucResult.postValue("");
        }
    }
}
