/*
 * Loads one offer's detail data from the server and exposes it as LiveData. requestDetail raises
 * the loading flag and queues a POST whose headers come from the UserInfo. The listener objects
 * reach the private handlers through the static forward methods. A reply is parsed into a
 * ThemeInfo and posted to detailResult, or turned into an OfferwallError on errorState. The
 * loading flag is lowered on both paths.
 */
package com.eltetec.offerwall.core;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailViewModel extends ApiUrls {

    /**
     * Lowers the loading flag, then reports error code 1001 into errorState through AppUtils.
     * setValue must run on the main thread.
     */
    private void notifyDetailError(Context context, ApiException2 error) {
        loadingState.setValue(Boolean.FALSE);
        AppUtils.showError(context, 1001, errorState);
    }

    private final MutableLiveData<ThemeInfo> detailResult = new MutableLiveData<>();
    private final MutableLiveData<OfferwallError> errorState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();

    private final RequestQueue requestQueue;

    /**
     * Static entry points that let listener classes reach the private handlers without exposing
     * them as public instance methods.
     */
    public static void forwardDetailResponse(DetailViewModel owner, Context context, String json) {
        owner.onDetailResponse(context, json);
    }

    public static void forwardDetailError(DetailViewModel owner, Context context, ApiException2 error) {
        owner.notifyDetailError(context, error);
    }

    public DetailViewModel(Context context) {
        requestQueue = RequestQueueHolder.getRequestQueue(context);
    }

    public LiveData<ThemeInfo> getDetailResult() {
        return detailResult;
    }

    public void requestDetail(final Context context, final UserInfo offerwall, final String appkey) {
        loadingState.setValue(Boolean.TRUE);

        String url = "https://sdkapi.offerwall.example/new/viewSDK.pin";

        TextRequest textRequest = new TextRequest(BaseRequest.Method.POST, url,
                new DetailListeners.ResponseListener(this, context, 3),
                new ViewListeners.ResponseListener(this, context, 11)
        ) {
            // Headers are built inside getHeaders rather than up front, so they reflect the
            // UserInfo at the moment the request reads them.
            @Override
            public Map<String, String> getHeaders() {
                return offerwall.buildAppKeyParams(context, appkey);
            }
        };
        requestQueue.add(textRequest);
    }

    public LiveData<OfferwallError> getDetailErrorLiveData() {
        return errorState;
    }

    private void onDetailResponse(Context context, String resultStr) {
        // The flag is lowered before parsing, so it is already false whether parsing posts a
        // result or an error.
        loadingState.setValue(Boolean.FALSE);
        parseDetail(context, resultStr);
    }

    public LiveData<Boolean> getLoadingLiveData() {
        return loadingState;
    }

    private void parseDetail(Context context, String resultStr) {
        ThemeInfo themeInfo;

        try {
            Logger2.logDebug("parseDetail", resultStr);

            JSONObject json = new JSONObject(resultStr);
            // A missing key or wrong type anywhere in this block throws JSONException. The whole
            // ThemeInfo is then dropped and code 1002 is reported instead.
            int code = json.getInt("code");
            if (code == 0) {
                themeInfo = new ThemeInfo();
                // Flags are converted here: premium_flag 1 gives true and complete_flag "Y" gives
                // true. Any other value, such as 0 or "N", gives false.
                themeInfo.setAutoPlay((json.getInt("premium_flag")) == 1);
                themeInfo.setActive(json.getString("complete_flag").equals("Y"));
                themeInfo.setColumnCount((json.getInt("try_flag")));
                themeInfo.setDescription(json.getString("all_attp_text"));
                themeInfo.setIconUrl(json.getString("ins_comp_text"));
                themeInfo.setFooterText(json.getString("menu_category1"));
                themeInfo.setSubtitle(json.getString("menu_category2"));
                themeInfo.setButtonLabel(json.getString("ad_category"));
                themeInfo.setBorderWidth(json.getInt("ad_category_int"));
                themeInfo.setColor(json.getString("color_flag"));
                themeInfo.setBadgeText(json.getString("ad_flag"));
                themeInfo.setTitle(json.getString("package_nm"));
                themeInfo.setSortLabel(json.getString("icon_img"));
                themeInfo.setSummary(json.getString("coin"));
                themeInfo.setCornerRadius(json.getInt("coinInt"));
                themeInfo.setBannerUrl(json.getString("point_unit"));

                themeInfo.setHint(json.getString("list_title"));
                themeInfo.setCtaText(json.getString("view_title"));
                themeInfo.setCaption(json.getString("view_img"));
                themeInfo.setFooterLabel(json.getString("view_desc"));
                themeInfo.setBackgroundUrl(json.getString("action_plan"));

                detailResult.postValue(themeInfo);
            } else {
                // A nonzero code is passed on with the server's msg text, e.g. code 5 becomes
                // OfferwallError(5, msg).
                String msg = json.getString("msg");
                errorState.postValue(new OfferwallError(code, msg));
            }
        } catch (JSONException e) {
            AppUtils.showError(context, 1002, errorState);
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Stops the queue taken in the constructor once the ViewModel is cleared.
        requestQueue.stop();
    }
}
