/*
 * Fetches two offer lists from the server, parses them into OfferItem lists and exposes them as
 * LiveData, together with a loading flag and an error state. requestOfferList posts to an endpoint
 * and header set chosen by AdNetworkChecks.isGroupF. Its reply goes to parseOfferList, which also
 * rewrites the UserInfo's ViewInfo, filters out completed, locked or install-dependent offers and,
 * for group D, fills a KbPayInfo. requestCpcList's reply is handled by parseCpcList, which posts
 * null rather than an error whenever nothing usable arrives. Network failures for the main list
 * return through CallbackDispatcher2 with action 4 and the static forward methods.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.eltetec.offerwall.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfferListViewModel extends ApiUrls {

    /**
     * Lowers the loading flag and reports code 1001 into errorState. The CPC error path lands
     * here; the offer-list error path lands in the identical method below.
     */
    private void notifyOfferListError(Context context, ApiException2 error) {
        loadingState.setValue(Boolean.FALSE);
        AppUtils.showError(context, 1001, errorState);
    }

    private void notifyOfferListErrorAlt(Context context, ApiException2 error) {
        loadingState.setValue(Boolean.FALSE);
        AppUtils.showError(context, 1001, errorState);
    }

    /**
     * Main offer list. It is posted even when empty, but not after a bad status or a top-level
     * parse failure.
     */
    private final MutableLiveData<ArrayList<OfferItem>> offerListResult = new MutableLiveData<>();
    /**
     * CPC list. Null signals both a failure and an empty result.
     */
    private final MutableLiveData<ArrayList<OfferItem>> cpcListResult = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    private final MutableLiveData<OfferwallError> errorState = new MutableLiveData<>();

    private final RequestQueue requestQueue;

    /**
     * Static bridges that let listener objects such as CallbackDispatcher2 reach the private
     * handlers.
     */
    public static void forwardCpcResponse(OfferListViewModel owner, Context context, String json) {
        owner.onCpcResponse(context, json);
    }

    public static void forwardOfferListError(OfferListViewModel owner, Context context, ApiException2 error) {
        owner.notifyOfferListErrorAlt(context, error);
    }

    public static void forwardCpcError(OfferListViewModel owner, Context context, ApiException2 error) {
        owner.notifyOfferListError(context, error);
    }

    /**
     * The queue comes from RequestQueueHolder and is stopped in onCleared.
     */
    public OfferListViewModel(Context context) {
        requestQueue = RequestQueueHolder.getRequestQueue(context);
    }

    public LiveData<ArrayList<OfferItem>> getCpcList() {
        return cpcListResult;
    }

    public void requestCpcList(Context context, UserInfo offerwall) {
        loadingState.setValue(Boolean.TRUE);
        String url = "https://sdkapi.offerwall.example/new/partner/Banner.pin";

        TextRequest textRequest = new TextRequest(BaseRequest.Method.POST, url,
                new ViewListeners.ResponseListener(this, context, 10),
                new CallbackDispatcher(this, context, 3)
        ) {
            // Headers come from offerwall.buildParams at the moment the request reads them.
            @Override
            public Map<String, String> getHeaders() {
                return offerwall.buildParams(context);
            }
        };
        requestQueue.add(textRequest);
    }

    public void requestOfferList(final Context context, final UserInfo offerwall, final KbPayInfo bannerInfo) {
        loadingState.setValue(Boolean.TRUE);
        String url = "https://sdkapi.offerwall.example/new/offerSDK.pin";
        // Group F uses the carrier endpoint. getHeaders below repeats the same check, so the URL
        // and the headers stay paired.
        if (AdNetworkChecks.isGroupF(context)) {
            url = "https://sdkapi.offerwall.example/new/api/carrier/offerSDK.pin";
        }

        // Success is parsed inline by the lambda. Errors go to CallbackDispatcher2 with action 4,
        // whose default branch calls forwardOfferListError.
        TextRequest textRequest = new TextRequest(BaseRequest.Method.POST, url, response ->
                parseOfferListCallback(context, offerwall, bannerInfo, response),
                new CallbackDispatcher2(this, context, 4)
        ) {
            @Override
            public Map<String, String> getHeaders() {
                // Group F sends coin-status params built from the offerwall's coin info; every
                // other group sends the common params.
                return AdNetworkChecks.isGroupF(context)
                        ? offerwall.buildCoinStatusParams(context, offerwall.getCoinInfo())
                        : offerwall.buildCommonParams(context);
            }
        };
        requestQueue.add(textRequest);
    }

    public LiveData<OfferwallError> getErrorLiveData() {
        return errorState;
    }

    public LiveData<ArrayList<OfferItem>> getOfferList() {
        return offerListResult;
    }

    public LiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    private void parseOfferListCallback(Context context,
                                        UserInfo offerwall,
                                        KbPayInfo bannerInfo,
                                        String response) {
        parseOfferList(context, response, offerwall, bannerInfo);
    }

    /**
     * Turns the offer-list reply into posted LiveData. Top-level keys read with getString or
     * getInt are required: a missing one jumps to the outer catch, which lowers the loading flag
     * and reports code 1002 without posting a list. Item-level failures are contained by the inner
     * try, and optional fields use their own empty catches.
     */
    private void parseOfferList(final Context context,
                                final String response,
                                UserInfo offerwall,
                                KbPayInfo bannerInfo) {
        ArrayList<OfferItem> adInfoList;

        try {
            Logger2.logDebug("parseList", response);

            JSONObject json = new JSONObject(response);
            String status = json.getString("status");
            // Any status other than "S" is reported as code 1008 with the server message, and no
            // list is posted.
            if (!status.equals("S")) {
                String msg = json.getString("msg");

                loadingState.setValue(Boolean.FALSE);
                errorState.postValue(new OfferwallError(1008, msg));
                return;
            }

            ViewInfo viewInfo = offerwall.getViewInfo();
            // Server values fill the label only when the caller left it empty, and the color only
            // when it is unset (0) or still Constants.DEFAULT_COLOR. Values the caller already
            // chose are kept.
            if (TextUtils.isEmpty(viewInfo.getLabel())) {
                viewInfo.setLabel(json.getString("pub_title"));
            }

            if ((viewInfo.getColor() == 0) || (viewInfo.getColor() == Constants.DEFAULT_COLOR)) {
                viewInfo.setColor(json.getString("color_flag"));
            }

            // These four are overwritten unconditionally, except that group E keeps whatever
            // subtitle it already had and does not need bottom_url.
            viewInfo.setTitle(json.getString("bottom_txt"));
            if (!AdNetworkChecks.isGroupE(context)) {
                viewInfo.setSubtitle(json.getString("bottom_url"));
            }
            viewInfo.setButtonText(json.getString("point_unit"));
            viewInfo.setPosition(json.getInt("total_point"));

            // For group J both top keys are optional: if top_img exists but top_url does not, the
            // image is set and the link is left as it was. Group A treats a missing event_flag as
            // not clickable.
            if (AdNetworkChecks.isGroupJ(context)) {
                try {
                    viewInfo.setImageUrl(json.getString("top_img"));
                    viewInfo.setLinkUrl(json.getString("top_url"));
                } catch (JSONException e) {
                }
            } else if (AdNetworkChecks.isGroupA(context)) {
                try {
                    viewInfo.setClickable(json.getInt("event_flag") != 0);
                } catch (JSONException e) {
                    viewInfo.setClickable(false);
                }
            }

            // The modified ViewInfo is stored back on offerwall before the items are parsed, so
            // later reads such as getViewInfo().isLocked() see the server values.
            offerwall.setViewInfo(viewInfo);

            // Completed and daily appkeys are merged into one lookup list. Duplicates do no harm
            // because the list is only used with contains.
            ArrayList<String> completedAppkeys = new ArrayList<>();
            ArrayList<String> addedCompleteAppkeys = EltetecPrefs.getInstance().getCompletedAppKeys(context);
            if (addedCompleteAppkeys != null && addedCompleteAppkeys.size() > 0) {
                completedAppkeys.addAll(addedCompleteAppkeys);
            }

            ArrayList<String> addedAppkeys = EltetecPrefs.getInstance().getDailyAppKeys(context);
            if (addedAppkeys != null && addedAppkeys.size() > 0) {
                completedAppkeys.addAll(addedAppkeys);
            }

            // Runs after both key lists are copied, so whatever it changes in preferences does not
            // alter the filter for this reply.
            EltetecPrefs.getInstance().checkDailyReset(context);
            adInfoList = new ArrayList<>();
            // One try covers the whole loop. If item 3 of 10 lacks a required key, the items
            // before it that passed the filters are kept, items 3 to 9 are dropped, and the list
            // is still posted.
            try {
                JSONArray array = json.getJSONArray("item_list");

                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);

                    // Completed offers are skipped before any other field is read, so they cannot
                    // trip the required-field checks below; only appkey itself must be present.
                    if (completedAppkeys.contains(object.getString("appkey"))) {
                        continue;
                    }

                    OfferItem adInfo = new OfferItem();

                    adInfo.setMenuCategory1(object.getInt("menu_category1"));
                    adInfo.setMenuCategory2(object.getInt("menu_category2"));
                    adInfo.setAppKey(object.getString("appkey"));
                    adInfo.setAdFlag(object.getString("ad_flag"));
                    adInfo.setAdCategory(object.getString("ad_category"));
                    adInfo.setAdCategoryInt(object.getInt("ad_category_int"));
                    adInfo.setIconUrl(object.getString("app_icon"));
                    adInfo.setTitle(object.getString("app_nm"));
                    adInfo.setActionPlan(object.getString("action_plan"));
                    adInfo.setDescription(object.getString("context"));
                    adInfo.setPackageName(object.getString("package_nm"));
                    adInfo.setCps(object.getString("cps_flag").equals("Y"));
                    adInfo.setTryFlag(object.getInt("try_flag"));
                    adInfo.setCoin(object.getString("coin"));
                    adInfo.setCoinInt(object.getInt("coinInt"));
                    // grp is optional; when it is absent, the item keeps its default group.
                    try {
                        adInfo.setGroup(object.getString("grp"));
                    } catch (JSONException e) {
                    }
                    adInfo.setOrderBy(object.getInt("ordby"));
                    adInfo.setTargetOkPackage(object.getString("target_ok_package"));
                    adInfo.setTargetNoPackage(object.getString("target_no_package"));

                    if (AdNetworkChecks.isGroupJ(context)) {
                        try {
                            adInfo.setOutFlag(object.getString("out_flag"));
                        } catch (JSONException ignored) {

                        }
                    } else if (AdNetworkChecks.isGroupA(context)) {
                        try {
                            adInfo.setEventCoin(object.getString("event_coin"));
                            adInfo.setEventCoinInt(object.getInt("event_coinInt"));
                        } catch (JSONException ignored) {

                        }
                    } else if (AdNetworkChecks.isGroupF(context) || AdNetworkChecks.isGroupG(context)) {
                        try {
                            adInfo.setSuccessCount(object.getInt("success_cnt"));
                        } catch (JSONException ignored) {

                        }
                    }

                    boolean isPremium = object.getInt("premium_flag") == 1;
                    adInfo.setPremium(isPremium);

                    // Premium items take list_title as their title. The sub text and image are
                    // added only for layouts other than basic and type two.
                    if (isPremium) {
                        adInfo.setTitle(object.getString("list_title"));

                        if (!OfferwallUtils.isTypeBasic(offerwall) && !OfferwallUtils.isTypeTwo(offerwall)) {
                            adInfo.setDescription(object.getString("list_sub_text"));
                            adInfo.setImageUrl(object.getString("list_img_a"));
                        }
                    }

                    // When the offerwall has a detail view and its ViewInfo is locked, CPS offers
                    // are dropped entirely.
                    if (OfferwallUtils.hasDetail(offerwall)
                            && offerwall.getViewInfo().isLocked()
                            && adInfo.isCps()) {
                        continue;
                    }

                    // The short-circuit order matters. A category int of 1 or a non-CPI category
                    // is always kept, so isOfferVisible runs only for CPI offers and checks
                    // installed packages there.
                    if (adInfo.getAdCategoryInt() == 1
                            || !TextUtils.equals(adInfo.getAdCategory(), "CPI")
                            || isOfferVisible(context, adInfo.getAdCategory(), adInfo.getAppKey(), adInfo.getPackageName(), adInfo.getTargetOkPackage())) {
                        adInfoList.add(adInfo);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Type three reorders the list so premium items come first, keeping the relative order
            // within each group, e.g. N1,P1,N2,P2 becomes P1,P2,N1,N2.
            if (OfferwallUtils.isTypeThree(offerwall)) {
                ArrayList<OfferItem> premiumList = new ArrayList<>();
                ArrayList<OfferItem> normalList = new ArrayList<>();
                for (OfferItem adInfo : adInfoList) {
                    if (adInfo.isPremium()) {
                        premiumList.add(adInfo);
                    } else {
                        normalList.add(adInfo);
                    }
                }

                adInfoList.clear();
                adInfoList.addAll(premiumList);
                adInfoList.addAll(normalList);
            }

            if (AdNetworkChecks.isGroupD(context)) {
                // A null bannerInfo is replaced by a new one local to this call, so the setters
                // below have an object to fill.
                if (bannerInfo == null) {
                    bannerInfo = new KbPayInfo();
                }

                try {
                    ArrayList<ServerConfig> items = new ArrayList<>();
                    JSONArray bannerItemList = json.getJSONArray("banner_item_list");
                    // All four keys per banner are required. One missing key abandons the banner
                    // list without calling setItems, but the event info is still tried.
                    for (int i = 0; i < bannerItemList.length(); i++) {
                        JSONObject object = bannerItemList.getJSONObject(i);

                        ServerConfig interstitialData = new ServerConfig();
                        interstitialData.setKey(object.getString("appkey"));
                        interstitialData.setPath(object.getString("landing_url"));
                        interstitialData.setHost(object.getString("text_phrases"));
                        interstitialData.setEnabled(object.getInt("is_out_link") == 1);

                        items.add(interstitialData);
                    }

                    try {
                        Collections.shuffle(items);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Pad the banner list up to four entries by repeating items
                    if (items.size() == 3) {
                        // Shuffling runs first, so the repeated entries are random. Three items
                        // A,B,C become A,B,C,A; two items A,B become A,B,A,B; one item becomes
                        // four copies; zero or four or more stay unchanged.
                        items.add(items.get(0));
                    } else if (items.size() == 2) {
                        items.add(items.get(0));
                        items.add(items.get(1));
                    } else if (items.size() == 1) {
                        items.add(items.get(0));
                        items.add(items.get(0));
                        items.add(items.get(0));
                    }

                    bannerInfo.setItems(items);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    // The event info is set only if all four event keys parse.
                    ProfileData eventInfo = new ProfileData();
                    eventInfo.setToken(json.getString("event_banner_text"));
                    eventInfo.setNickname(json.getString("event_icon_text"));
                    eventInfo.setLevel(json.getInt("event_status"));
                    eventInfo.setEmail(json.getString("event_code"));
                    bannerInfo.setInfo(eventInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Reached even when the item loop stopped early, so a partial or empty list is posted.
            loadingState.setValue(Boolean.FALSE);
            offerListResult.postValue(adInfoList);
        } catch (JSONException e) {
            loadingState.setValue(Boolean.FALSE);
            AppUtils.showError(context, 1002, errorState);
        }
    }

    /**
     * Loading is lowered before parsing. CPC parsing never writes errorState, so CPC problems show
     * only as a null list.
     */
    private void onCpcResponse(Context context, String response) {
        loadingState.setValue(Boolean.FALSE);
        parseCpcList(context, response);
    }

    /**
     * Decides from installed packages whether an offer should show. The two installed flags only
     * record whether packageName and targetPackage are non-empty. After the exit for a CPI offer
     * whose appkey is installed: with neither name, show when appkey is not installed; with only
     * packageName, show when it is installed; with only targetPackage, show when it is not
     * installed; with both, show when packageName is installed or targetPackage is not. Example:
     * both names set, packageName not installed and target installed gives false.
     */
    private boolean isOfferVisible(Context context, String adCategory, String appkey, String packageName, String targetPackage) {
        boolean installedPackageName = !TextUtils.isEmpty(packageName);
        boolean installedTarget = !TextUtils.isEmpty(targetPackage);
        boolean isAppkeyInstalled = OfferwallUtils.isPackageInstalled(context, appkey);
        boolean isPackageNameInstalled = OfferwallUtils.isPackageInstalled(context, packageName);
        boolean isInstalledTarget = OfferwallUtils.isPackageInstalled(context, targetPackage);

        if (TextUtils.equals(adCategory, "CPI") && isAppkeyInstalled) {
            return false;
        }

        if (!installedPackageName && !installedTarget) {
            return !isAppkeyInstalled;
        }

        if (installedPackageName && !installedTarget) {
            return isPackageNameInstalled;
        }

        if (!installedPackageName) {
            return !isInstalledTarget;
        }

        return isPackageNameInstalled || !isInstalledTarget;
    }

    private void parseCpcList(Context context, String response) {
        try {
            Logger2.logDebug("parseCPCList", response);

            JSONObject object = new JSONObject(response);
            String status = object.getString("status");

            if (!status.equals("S")) {
                cpcListResult.postValue(null);
                return;
            }

            ArrayList<OfferItem> result = new ArrayList<>();
            JSONArray itemList = object.getJSONArray("item_list");
            for (int i = 0; i < itemList.length(); i++) {
                JSONObject item = itemList.getJSONObject(i);
                // An item counts as premium when image_url is non-empty; the key itself is
                // required.
                boolean isPremium = !TextUtils.isEmpty(item.getString("image_url"));

                OfferItem registeredAd = new OfferItem();
                registeredAd.setAppKey(item.getString("id"));
                registeredAd.setTitle(item.getString("title"));
                registeredAd.setClickUrl(item.getString("click_url"));
                registeredAd.setDescription(item.getString("description"));
                registeredAd.setIconUrl(item.getString("icon_url"));
                registeredAd.setActionPlan(item.getString("call_to_action"));
                registeredAd.setCoinInt(item.getInt("reward"));
                registeredAd.setMenuCategory1(2);
                registeredAd.setMenuCategory2(2);

                JSONArray impressionUrls = item.getJSONArray("impression_urls");
                ArrayList<String> item3List = new ArrayList<>();
                for (int j = 0; j < impressionUrls.length(); j++) {
                    item3List.add(impressionUrls.getString(j));
                }
                registeredAd.setImpressionUrls(item3List);

                registeredAd.setAdFlag("CPC");
                registeredAd.setAdCategory(context.getString(R.string.eltetec_offerwall_cpc_category));
                registeredAd.setAdCategoryInt(999);
                registeredAd.setCps(false);
                registeredAd.setTryFlag(0);
                registeredAd.setPremium(isPremium);

                if (isPremium) {
                    // For premium items the description becomes call_to_action, so the emptiness
                    // check below tests that text instead.
                    registeredAd.setDescription(item.getString("call_to_action"));
                    registeredAd.setImageUrl(item.getString("image_url"));
                }

                boolean isCompleted = item.getString("complete_flag").equals("Y");
                // An item is kept only when its description is non-empty and complete_flag is not
                // "Y". For example, "Y" drops the item even when it has a description.
                if (!TextUtils.isEmpty(registeredAd.getDescription()) && !isCompleted) {
                    result.add(registeredAd);
                }
            }

            // An empty result is posted as null, the same value used for a bad status or a parse
            // error.
            if (result.size() > 0) {
                cpcListResult.postValue(result);
            } else {
                cpcListResult.postValue(null);
            }
        } catch (JSONException e) {
            // A parse error on any item discards the items already built.
            cpcListResult.postValue(null);
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Stops the queue from the constructor when the ViewModel is cleared.
        requestQueue.stop();
    }
}
