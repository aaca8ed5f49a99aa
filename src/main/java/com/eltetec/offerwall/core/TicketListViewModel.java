/*
 * Fetches the offerwall's offer list, fills the user's ViewInfo with display settings from the
 * same reply, and publishes the offers, a loading flag and errors as LiveData. requestTickets sets
 * loading and queues the request with coin-based params. On success it clears loading and parses
 * the reply; network failures go through CallbackDispatcher2 to forwardNetworkError. Parsing skips
 * offers whose app key is stored in EltetecPrefs as completed or daily, and sets each offer's
 * bridge type from coinFlag. The queue is stopped in onCleared.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketListViewModel extends ViewModel {

    private final MutableLiveData<List<OfferItem>> ticketList = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<OfferwallError> error = new MutableLiveData<>();
    private final RequestQueue requestQueue;

    public TicketListViewModel(Context context) {
        this.requestQueue = RequestQueueHolder.getRequestQueue(context);
    }

    // Called by the request's error dispatcher
    public static void forwardNetworkError(TicketListViewModel owner, Context context, ApiException2 e) {
        owner.handleNetworkError(context, e);
    }

    public LiveData<List<OfferItem>> getTicketList() {
        return ticketList;
    }

    /**
     * coinFlag feeds the request params and later decides how each offer's bridge type is set.
     */
    public void requestTickets(Context context, UserInfo userInfo, int coinFlag) {
        loading.setValue(true);

        TextRequest request = new TextRequest(1, "https://sdk-api.example/new/api/partner/offerSDK_CPS_Front.pin", (response) -> {
            // Loading is cleared before parsing so it resets even when parsing throws.
            loading.setValue(false);
            parseTicketResponse(context, response, userInfo, coinFlag);
        }, new CallbackDispatcher2(this, context, 1)) {
            @Override
            public Map<String, String> getParams() {
                return userInfo.buildCoinParams(context, coinFlag);
            }
        };
        requestQueue.add(request);
    }

    private void parseTicketResponse(Context context, String response, UserInfo userInfo, int coinFlag) {
        try {
            Logger2.logDebug("parseBridge", response);
            JSONObject jObj = new JSONObject(response);

            // Status "S" means success; any other value posts the server's msg as error 1008.
            if (jObj.getString("status").equals("S")) {
                //success
                ViewInfo viewInfo = userInfo.getViewInfo();
                // Server label and color fill in only when the user left them unset: an empty
                // label, or a color of 0 or DEFAULT_COLOR.
                if (TextUtils.isEmpty(viewInfo.getLabel())) {
                    String pubTitle = jObj.getString("pub_title");
                    viewInfo.setLabel(pubTitle);
                }
                if (viewInfo.getColor() == 0 || viewInfo.getColor() == Constants.DEFAULT_COLOR) {
                    String color = jObj.getString("color_flag");
                    viewInfo.setColor(color);
                }

                viewInfo.setTitle(jObj.getString("bottom_txt"));
                // bottom_url is stored as the subtitle only when isGroupE is false.
                if (!AdNetworkChecks.isGroupE(context)) {
                    viewInfo.setSubtitle(jObj.getString("bottom_url"));
                }
                viewInfo.setButtonText(jObj.getString("point_unit"));
                viewInfo.setPosition(jObj.getInt("total_point"));
                userInfo.setViewInfo(viewInfo);

                // The exclusion list joins completed and daily app keys; a null or empty list adds
                // nothing, and a duplicate does no harm because only contains is used.
                List<String> excludeList = new ArrayList<>();
                ArrayList<String> completedAppKeys = EltetecPrefs.getInstance().getCompletedAppKeys(context);
                if (completedAppKeys != null && completedAppKeys.size() > 0) {
                    excludeList.addAll(completedAppKeys);
                }
                ArrayList<String> appKeys = EltetecPrefs.getInstance().getDailyAppKeys(context);
                if (appKeys != null && appKeys.size() > 0) {
                    excludeList.addAll(appKeys);
                }

                // Runs after the daily keys were read, so this parse still excludes the keys read
                // before any reset.
                EltetecPrefs.getInstance().checkDailyReset(context);

                List<OfferItem> list = new ArrayList<>();
                // A bad item ends the loop, but offers parsed before it are still posted.
                try {
                    JSONArray jArray = jObj.getJSONArray("item_list");
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject object = jArray.getJSONObject(i);
                        // Excluded offers are skipped before their other fields are read, so
                        // missing fields there do not end the loop.
                        if (excludeList.contains(object.getString("appkey"))) {
                            continue;
                        }
                        OfferItem item = new OfferItem();
                        item.setMenuCategory1(object.getInt("menu_category1"));
                        item.setMenuCategory2(object.getInt("menu_category2"));
                        item.setAppKey(object.getString("appkey"));
                        item.setAdFlag(object.getString("ad_flag"));
                        item.setAdCategory(object.getString("ad_category"));
                        item.setAdCategoryInt(object.getInt("ad_category_int"));
                        item.setIconUrl(object.getString("app_icon"));
                        item.setTitle(object.getString("app_nm"));
                        item.setActionPlan(object.getString("action_plan"));
                        item.setDescription(object.getString("context"));
                        item.setPackageName(object.getString("package_nm"));
                        // An offer is CPS only when cps_flag is exactly "Y".
                        item.setCps(object.getString("cps_flag").equals("Y"));
                        item.setTryFlag(object.getInt("try_flag"));
                        item.setCoin(object.getString("coin"));
                        item.setCoinInt(object.getInt("coinInt"));
                        item.setTargetOkPackage(object.getString("target_ok_package"));
                        item.setTargetNoPackage(object.getString("target_no_package"));
                        // For example, coinFlag 0 with cps_flag "Y" gives bridge type 2 and "N"
                        // gives 1; coinFlag 1 takes bridge_type from the server.
                        if (coinFlag > 0) {
                            item.setBridgeType(object.getInt("bridge_type"));
                        } else {
                            if (item.isCps()) {
                                item.setBridgeType(2);
                            } else {
                                item.setBridgeType(1);
                            }
                        }
                        // When premium_flag is 1, list_title replaces the title; sub text and
                        // image are also read unless the user type is basic.
                        boolean isPremium = object.getInt("premium_flag") == 1;
                        item.setPremium(isPremium);
                        if(isPremium) {
                            item.setTitle(object.getString("list_title"));
                            if(!OfferwallUtils.isTypeBasic(userInfo)) {
                                item.setDescription(object.getString("list_sub_text"));
                                item.setImageUrl(object.getString("list_img_a"));
                            }
                        }
                        list.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // postValue delivers later, so observers see loading turn false before the offers
                // arrive.
                ticketList.postValue(list);
            } else {
                String msg = jObj.getString("msg");
                loading.setValue(false);
                error.postValue(new OfferwallError(1008, msg));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing top-level field reports error 1002, and ViewInfo keeps any settings
            // already written before the failure.
            AppUtils.showError(context, 1002, error);
        }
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
