/*
 * Requests offerwall products, coupons, point history and SMS verification from a remote API and
 * publishes the results through LiveData for a UI to observe. Most request methods raise the
 * loading flag and queue a TextRequest whose form parameters come from UserInfo. A reply goes to a
 * handle method, which lowers the flag and passes the body to a parser; an error goes to an
 * on...Failed method. Parsers read the body's "code": 0 posts parsed data, any other value posts
 * the server "msg" as an OfferwallError with code 1008, and JSON that can't be read is reported
 * with code 1002. The static forward methods give outside listeners access to the private
 * handlers.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.eltetec.offerwall.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductViewModel extends ApiUrls {

    /**
     * Each parser logs the raw response body under this tag before parsing it.
     */
    private static final String TAG = "r3";

    /**
     * Taken once in the constructor; every request method adds its request here, and onCleared
     * stops it.
     */
    private final RequestQueue requestQueue;
    /**
     * Filled only by parseHistory from total_point. The offer list reply carries its total in the
     * code field of OfferwallData instead.
     */
    private final androidx.lifecycle.MutableLiveData<Integer> totalPointData = new androidx.lifecycle.MutableLiveData<>();
    private final androidx.lifecycle.MutableLiveData<OfferwallData> offerListData = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Receives the product list from prod_list, parsed by parseCouponList.
     */
    private final androidx.lifecycle.MutableLiveData<List<OfferwallTicketCoupon>> productListData = new androidx.lifecycle.MutableLiveData<>();
    private final androidx.lifecycle.MutableLiveData<OfferwallTicketCoupon> productDetailData = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Receives one OfferSection per history reply, holding the date range and its entries.
     */
    private final androidx.lifecycle.MutableLiveData<OfferSection> pointHistoryData = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Only true is ever posted; a failed send shows up on errorData, not as false.
     */
    private final androidx.lifecycle.MutableLiveData<Boolean> smsSentData = new androidx.lifecycle.MutableLiveData<>();
    private final androidx.lifecycle.MutableLiveData<Boolean> smsAuthData = new androidx.lifecycle.MutableLiveData<>();
    private final androidx.lifecycle.MutableLiveData<List<CouponItem>> pinListData = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Shared by the purchase and the Kt exchange replies, which both go through parsePinInfo.
     */
    private final androidx.lifecycle.MutableLiveData<CouponItem> pinDetailData = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Written with setValue, which LiveData allows only on the main thread. The request methods
     * and handle methods therefore must run there, while the parsers use postValue.
     */
    private final androidx.lifecycle.MutableLiveData<Boolean> loadingData = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Gets server messages posted directly by the parsers under code 1008, and errors built by
     * AppUtils.showError for codes 1001 and 1002.
     */
    private final androidx.lifecycle.MutableLiveData<OfferwallError> errorData = new androidx.lifecycle.MutableLiveData<>();

    public ProductViewModel(Context context) {
        requestQueue = RequestQueueHolder.getRequestQueue(context);
    }


    /**
     * All nine failure handlers do the same thing: they lower the loading flag and report code
     * 1001 through AppUtils.showError. The exception is not read, so its response and delay play
     * no part in what the UI sees.
     */
    private void onSmsSendFailed(Context context, ApiException2 exception) {
        loadingData.setValue(Boolean.FALSE);
        AppUtils.showError(context, 1001, errorData);
    }

    private void onKtExchangeFailed(Context context, ApiException2 exception) {
        loadingData.setValue(Boolean.FALSE);
        AppUtils.showError(context, 1001, errorData);
    }

    private void onProductListFailed(Context context, ApiException2 exception) {
        loadingData.setValue(Boolean.FALSE);
        AppUtils.showError(context, 1001, errorData);
    }

    private void onCouponBoxFailed(Context context, ApiException2 exception) {
        loadingData.setValue(Boolean.FALSE);
        AppUtils.showError(context, 1001, errorData);
    }

    private void onOfferHistoryFailed(Context context, ApiException2 exception) {
        loadingData.setValue(Boolean.FALSE);
        AppUtils.showError(context, 1001, errorData);
    }

    private void onProductBuyFailed(Context context, ApiException2 exception) {
        loadingData.setValue(Boolean.FALSE);
        AppUtils.showError(context, 1001, errorData);
    }

    private void onTotalPointFailed(Context context, ApiException2 exception) {
        loadingData.setValue(Boolean.FALSE);
        AppUtils.showError(context, 1001, errorData);
    }

    private void onProductViewFailed(Context context, ApiException2 exception) {
        loadingData.setValue(Boolean.FALSE);
        AppUtils.showError(context, 1001, errorData);
    }

    private void onSmsAuthFailed(Context context, ApiException2 exception) {
        loadingData.setValue(Boolean.FALSE);
        AppUtils.showError(context, 1001, errorData);
    }

    /**
     * Builds one CouponItem from top-level fields of the body. There is no inner catch, so a
     * single missing field throws out of the whole block; nothing reaches pinDetailData and code
     * 1002 is reported instead.
     */
    private void parsePinInfo(Context context, String response) {
        try {
            Logger2.logDebug(TAG, response);
            JSONObject responseObject = new JSONObject(response);
            // getInt throws when "code" is absent or not numeric. That case lands in the outer
            // catch as a parse error (1002), not as a server error.
            if (responseObject.getInt("code") == 0) {
                CouponItem info = new CouponItem();
                info.setPinNo(responseObject.getString("pin_no"));
                info.setPayDate(responseObject.getString("pay_date"));
                info.setExpireDate(responseObject.getString("expire_date"));
                info.setBrand(responseObject.getString("p_brand"));
                info.setName(responseObject.getString("p_name"));
                info.setImage(responseObject.getString("p_img"));
                info.setMinusPoint(responseObject.getInt("minus_point"));
                info.setDesc(responseObject.getString("p_desc"));
                pinDetailData.postValue(info);
            } else {
                // A nonzero code with no "msg" field also throws and is reported as 1002.
                String message = responseObject.getString("msg");
                errorData.postValue(new OfferwallError(1008, message));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.showError(context, 1002, errorData);
        }
    }

    /**
     * Turns item_list into a list of OfferwallTicketCoupon. A bad entry ends the loop, but the
     * entries parsed before it are still posted. For example, if entry 2 lacks p_img, entries 0
     * and 1 are posted. A missing item_list posts an empty list rather than an error.
     */
    private void parseCouponList(Context context, String response) {
        try {
            Logger2.logDebug(TAG, response);
            JSONObject responseObject = new JSONObject(response);
            if (responseObject.getInt("code") == 0) {
                List<OfferwallTicketCoupon> productList = new ArrayList<>();
                try {
                    JSONArray itemList = responseObject.getJSONArray("item_list");
                    for (int i = 0; i < itemList.length(); i++) {
                        JSONObject itemObject = itemList.getJSONObject(i);
                        OfferwallTicketCoupon item = new OfferwallTicketCoupon();
                        // cp_no goes to index, prod_type to count and minus_point to point.
                        // parseCouponDetail and parseOfferList use the same mapping, so readers of
                        // these fields must follow it too.
                        item.setIndex(itemObject.getInt("cp_no"));
                        item.setCount(itemObject.getInt("prod_type"));
                        item.setBrand(itemObject.getString("p_brand"));
                        item.setName(itemObject.getString("p_name"));
                        item.setImage(itemObject.getString("p_img"));
                        item.setPoint(itemObject.getInt("minus_point"));
                        productList.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                productListData.postValue(productList);
            } else {
                String message = responseObject.getString("msg");
                errorData.postValue(new OfferwallError(1008, message));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.showError(context, 1002, errorData);
        }
    }

    /**
     * Reads the same fields as a list entry plus p_desc, but from the top level of the body and
     * without an inner catch. One missing field therefore discards the whole item and reports
     * 1002.
     */
    private void parseCouponDetail(Context context, String response) {
        try {
            Logger2.logDebug(TAG, response);
            JSONObject responseObject = new JSONObject(response);
            if (responseObject.getInt("code") == 0) {
                OfferwallTicketCoupon item = new OfferwallTicketCoupon();
                item.setIndex(responseObject.getInt("cp_no"));
                item.setCount(responseObject.getInt("prod_type"));
                item.setBrand(responseObject.getString("p_brand"));
                item.setName(responseObject.getString("p_name"));
                item.setImage(responseObject.getString("p_img"));
                item.setPoint(responseObject.getInt("minus_point"));
                item.setDesc(responseObject.getString("p_desc"));
                productDetailData.postValue(item);
            } else {
                String message = responseObject.getString("msg");
                errorData.postValue(new OfferwallError(1008, message));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.showError(context, 1002, errorData);
        }
    }

    /**
     * Builds one OfferSection from a history reply and posts the period's total separately to
     * totalPointData.
     */
    private void parseHistory(Context context, String response) {
        try {
            Logger2.logDebug(TAG, response);
            JSONObject responseObject = new JSONObject(response);
            if (responseObject.getInt("code") == 0) {
                OfferSection section = new OfferSection();
                List<OfferInfo> items = new ArrayList<>();
                // Starts at 0, so if start_date, end_date or total_point fails to parse, a zero
                // total is still posted.
                int totalPoints = 0;
                try {
                    // The date range is stored as id = start_date and title = end_date. The entry
                    // fields map to OfferInfo setters by position: point_type to position,
                    // period_type to count, reg_date to title, expire_date to link, title to
                    // iconUrl and status to subtitle.
                    section.setId(responseObject.getString("start_date"));
                    section.setTitle(responseObject.getString("end_date"));
                    totalPoints = responseObject.getInt("total_point");
                    JSONArray itemList = responseObject.getJSONArray("item_list");
                    for (int i = 0; i < itemList.length(); i++) {
                        JSONObject itemObject = itemList.getJSONObject(i);
                        OfferInfo item = new OfferInfo();
                        item.setPosition(itemObject.getInt("point_type"));
                        item.setCount(itemObject.getInt("period_type"));
                        item.setTitle(itemObject.getString("reg_date"));
                        item.setLink(itemObject.getString("expire_date"));
                        item.setIconUrl(itemObject.getString("title"));
                        item.setSubtitle(itemObject.getString("status"));
                        item.setPoints(itemObject.getInt("point"));
                        items.add(item);
                    }
                    // Items are attached only after the whole loop succeeds. A bad entry therefore
                    // leaves the section with no items from this reply, while total_point, read
                    // earlier, keeps its parsed value.
                    section.setItems(items);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Both values are posted even when the inner block failed partway, so observers
                // can receive a section without dates or items.
                pointHistoryData.postValue(section);
                totalPointData.postValue(totalPoints);
            } else {
                String message = responseObject.getString("msg");
                errorData.postValue(new OfferwallError(1008, message));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.showError(context, 1002, errorData);
        }
    }

    /**
     * Success posts true to smsAuthData. A nonzero code posts the server message, and a body that
     * can't be parsed reports 1002, so observers learn of failure only through errorData.
     */
    private void parseSmsAuthResult(Context context, String response) {
        try {
            Logger2.logDebug(TAG, response);
            JSONObject responseObject = new JSONObject(response);
            if (responseObject.getInt("code") == 0) {
                smsAuthData.postValue(true);
            } else {
                String message = responseObject.getString("msg");
                errorData.postValue(new OfferwallError(1008, message));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.showError(context, 1002, errorData);
        }
    }

    /**
     * Same shape as parseSmsAuthResult, posting true to smsSentData on code 0.
     */
    private void parseSmsSendResult(Context context, String response) {
        try {
            Logger2.logDebug(TAG, response);
            JSONObject responseObject = new JSONObject(response);
            if (responseObject.getInt("code") == 0) {
                smsSentData.postValue(true);
            } else {
                String message = responseObject.getString("msg");
                errorData.postValue(new OfferwallError(1008, message));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.showError(context, 1002, errorData);
        }
    }

    /**
     * Assembles the offerwall screen data. The sub item list holds the optional ticketItem
     * followed by server products, items holds the banners, and the big banner and total point go
     * into other fields. The caller's view settings are filled from the reply where the app left
     * them unset.
     */
    private void parseOfferList(Context context, String response, UserInfo userInfo, OfferwallTicketCoupon ticketItem) {
        try {
            // Declared outside the try so the value reached before any inner failure is still
            // stored by setCode at the end.
            int totalPoint = 0;
            Logger2.logDebug(TAG, response);
            JSONObject responseObject = new JSONObject(response);
            if (responseObject.getInt("code") == 0) {
                OfferwallData offerData = new OfferwallData();
                offerData.setSubItems(new ArrayList());
                // When given, the caller's ticket item always comes first in the sub items, ahead
                // of every server product.
                if (ticketItem != null) {
                    offerData.getSubItems().add(ticketItem);
                }
                try {
                    // If any field from top_title through item_list fails to parse, the rest of
                    // this block, including banners and the big banner, is skipped. The
                    // OfferwallData is still posted with whatever was filled in by then.
                    ViewInfo viewInfo = userInfo.getViewInfo();
                    if (TextUtils.isEmpty(viewInfo.getLabel())) {
                        // An empty top_title falls back to the offerwall title string resource. A
                        // missing top_title throws to the catch further down instead.
                        viewInfo.setLabel(TextUtils.isEmpty(responseObject.getString("top_title")) ?
                                context.getString(R.string.eltetec_offerwall_title) : responseObject.getString("top_title"));
                    }
                    // color_flag is applied only when the color is unset (0) or still equals
                    // Constants.DEFAULT_COLOR, so a color the app set takes priority.
                    if (viewInfo.getColor() == 0 || viewInfo.getColor() == Constants.DEFAULT_COLOR) {
                        viewInfo.setColor(responseObject.getString("color_flag"));
                    }
                    // Unlike label and color, the button text is replaced by point_unit on every
                    // reply that gets this far.
                    viewInfo.setButtonText(responseObject.getString("point_unit"));
                    totalPoint = responseObject.getInt("total_point");
                    JSONArray itemList = responseObject.getJSONArray("item_list");
                    for (int i = 0; i < itemList.length(); i++) {
                        JSONObject itemObject = itemList.getJSONObject(i);
                        OfferwallTicketCoupon item = new OfferwallTicketCoupon();
                        item.setIndex(itemObject.getInt("cp_no"));
                        item.setCount(itemObject.getInt("prod_type"));
                        item.setBrand(itemObject.getString("p_brand"));
                        item.setName(itemObject.getString("p_name"));
                        item.setImage(itemObject.getString("p_img"));
                        item.setPoint(itemObject.getInt("minus_point"));
                        offerData.getSubItems().add(item);
                    }
                    try {
                        // Banners have their own catch. Any failure sets items to null and drops
                        // banners already parsed, so observers must tell null (missing or bad
                        // banner_item_list) apart from an empty list (an empty array).
                        offerData.setItems(new ArrayList());
                        JSONArray bannerList = responseObject.getJSONArray("banner_item_list");
                        for (int i = 0; i < bannerList.length(); i++) {
                            JSONObject bannerObject = bannerList.getJSONObject(i);
                            BannerItem2 bannerItem = new BannerItem2();
                            bannerItem.setAppKey(bannerObject.getString("appkey"));
                            bannerItem.setLandingUrl(bannerObject.getString("landing_url"));
                            bannerItem.setBannerImage(bannerObject.getString("banner_img"));
                            // Only is_out_link equal to 1 counts as an outside link; 0 or any
                            // other number gives false.
                            bannerItem.setOutLink(bannerObject.getInt("is_out_link") == 1);
                            offerData.getItems().add(bannerItem);
                        }
                    } catch (JSONException e) {
                        offerData.setItems(null);
                        e.printStackTrace();
                    }
                    try {
                        // The big banner image and its target URL are carried in the title and
                        // description fields. A missing bigbanner_img leaves both unset; a missing
                        // bigbanner_url leaves only the title set.
                        offerData.setTitle(responseObject.getString("bigbanner_img"));
                        offerData.setDescription(responseObject.getString("bigbanner_url"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The total point travels in the code field of OfferwallData. It stays 0 when
                // total_point was missing or a field before it failed.
                offerData.setCode(totalPoint);
                offerListData.postValue(offerData);
            } else {
                String message = responseObject.getString("msg");
                errorData.postValue(new OfferwallError(1008, message));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.showError(context, 1002, errorData);
        }
    }

    /**
     * Builds the coupon box list of CouponItem from item_list. Entries also carry kt_shop_text and
     * kt_shop_url, which parsePinInfo does not read. As in parseCouponList, entries parsed before
     * a bad one are still posted.
     */
    private void parsePinList(Context context, String response) {
        try {
            Logger2.logDebug(TAG, response);
            JSONObject responseObject = new JSONObject(response);
            if (responseObject.getInt("code") == 0) {
                List<CouponItem> couponList = new ArrayList<>();
                try {
                    JSONArray itemList = responseObject.getJSONArray("item_list");
                    for (int i = 0; i < itemList.length(); i++) {
                        JSONObject itemObject = itemList.getJSONObject(i);
                        CouponItem item = new CouponItem();
                        item.setPinNo(itemObject.getString("pin_no"));
                        item.setPayDate(itemObject.getString("pay_date"));
                        item.setExpireDate(itemObject.getString("expire_date"));
                        item.setBrand(itemObject.getString("p_brand"));
                        item.setName(itemObject.getString("p_name"));
                        item.setImage(itemObject.getString("p_img"));
                        item.setMinusPoint(itemObject.getInt("minus_point"));
                        item.setKtShopText(itemObject.getString("kt_shop_text"));
                        item.setKtShopUrl(itemObject.getString("kt_shop_url"));
                        couponList.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                pinListData.postValue(couponList);
            } else {
                String message = responseObject.getString("msg");
                errorData.postValue(new OfferwallError(1008, message));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.showError(context, 1002, errorData);
        }
    }

    /**
     * Builds a placeholder ticket coupon with index and point -1, an empty image, and names from
     * string resources. It can be passed as the ticketItem of requestTotalPointProducts, which
     * puts it first in the sub item list.
     */
    public OfferwallTicketCoupon buildDefaultProduct(Context context) {
        OfferwallTicketCoupon product = new OfferwallTicketCoupon();
        product.setIndex(-1);
        product.setBrand(context.getString(R.string.eltetec_offerwall_title));
        product.setName(context.getString(R.string.eltetec_offerwall_ticket_coupon_item_title));
        product.setImage("");
        product.setPoint(-1);
        return product;
    }

    public LiveData<List<CouponItem>> getPinList() {
        return pinListData;
    }

    /**
     * The reply fills productListData through handleProductList and parseCouponList; a network
     * error reports 1001.
     */
    public void requestProductList(Context context, UserInfo userInfo) {
        loadingData.setValue(true);
        TextRequest request = new TextRequest(1, "https://sdkapi.offerwall.example/new/api/product/prod_list.pin",
                response -> {
                    handleProductList(context, response);
                },
                error -> {
                    onProductListFailed(context, error);
                }) {
            // The anonymous subclass supplies the form parameters. userInfo is captured by
            // reference, so its state when getParams is called is what gets sent.
            @Override
            public Map<String, String> getParams() {
                return userInfo.buildBasicParams();
            }
        };
        requestQueue.add(request);
    }

    /**
     * Asks for one product by index; the reply fills productDetailData through parseCouponDetail.
     */
    public void requestProductView(Context context, UserInfo userInfo, int productIndex) {
        loadingData.setValue(true);
        TextRequest request = new TextRequest(1, "https://sdkapi.offerwall.example/new/api/product/prod_view.pin",
                response -> {
                    handleProductView(context, response);
                },
                error -> {
                    onProductViewFailed(context, error);
                }) {
            @Override
            public Map<String, String> getParams() {
                return userInfo.buildCpParams(productIndex);
            }
        };
        requestQueue.add(request);
    }


    /**
     * The signature takes periodType before pointType. The request sends them as point_type and
     * period_type, so callers must pass them in the signature's order.
     */
    public void requestOfferHistory(Context context, UserInfo userInfo, int periodType, int pointType) {
        loadingData.setValue(true);
        TextRequest request = new TextRequest(1, "https://sdkapi.offerwall.example/new/offer_history.pin",
                response -> {
                    handleOfferHistory(context, response);
                },
                error -> {
                    onOfferHistoryFailed(context, error);
                }) {
            @Override
            public Map<String, String> getParams() {
                // put is called on the returned map, so buildBasicParams must return a mutable
                // map. The same holds for buildCpParams in the SMS and purchase requests.
                Map<String, String> params = userInfo.buildBasicParams();
                params.put("point_type", String.valueOf(pointType));
                params.put("period_type", String.valueOf(periodType));
                return params;
            }
        };
        requestQueue.add(request);
    }

    /**
     * Adds the phone number as phno to the product parameters; on code 0 the reply posts true to
     * smsSentData.
     */
    public void requestSmsSend(Context context, UserInfo userInfo, int productIndex, String phoneNumber) {
        loadingData.setValue(true);
        TextRequest request = new TextRequest(1, "https://sdkapi.offerwall.example/new/api/product/sms_send.pin",
                response -> {
                    handleSmsSend(context, response);
                },
                error -> {
                    onSmsSendFailed(context, error);
                }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = userInfo.buildCpParams(productIndex);
                params.put("phno", phoneNumber);
                return params;
            }
        };
        requestQueue.add(request);
    }

    /**
     * Sends the phone number as phno and the received code as exno for the same product index used
     * in requestSmsSend; on code 0 it posts true to smsAuthData.
     */
    public void requestSmsAuth(Context context, UserInfo userInfo, int productIndex,
                               String phoneNumber, String authNumber) {
        loadingData.setValue(true);
        TextRequest request = new TextRequest(1, "https://sdkapi.offerwall.example/new/api/product/sms_auth.pin",
                response -> {
                    handleSmsAuth(context, response);
                },
                error -> {
                    onSmsAuthFailed(context, error);
                }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = userInfo.buildCpParams(productIndex);
                params.put("phno", phoneNumber);
                params.put("exno", authNumber);
                return params;
            }
        };
        requestQueue.add(request);
    }

    /**
     * The reply is parsed by parseOfferList with this same userInfo and ticketItem. ticketItem may
     * be null, in which case the sub items hold only server products.
     */
    public void requestTotalPointProducts(Context context, UserInfo userInfo, OfferwallTicketCoupon ticketItem) {
        loadingData.setValue(true);
        TextRequest request = new TextRequest(1, "https://sdkapi.offerwall.example/new/api/product/offer_total_point_prod_list.pin",
                response -> {
                    handleOfferList(context, userInfo, ticketItem, response);
                },
                error -> {
                    onTotalPointFailed(context, error);
                }) {

            @Override
            public Map<String, String> getParams() {
                return userInfo.buildBasicParams();
            }
        };
        requestQueue.add(request);
    }

    /**
     * Parameters come from buildEncryptedParams with the token. The loading flag is not set to
     * true here, while handleCouponBox still sets it to false.
     */
    public void requestCouponBox(Context context, UserInfo userInfo, String token) {
        TextRequest request = new TextRequest(1, "https://sdkapi.offerwall.example/new/api/product/coupon_box.pin",
                response -> {
                    handleCouponBox(context, response);
                },
                error -> {
                    onCouponBoxFailed(context, error);
                }) {
            @Override
            public Map<String, String> getParams() {
                return userInfo.buildEncryptedParams(token);
            }
        };
        requestQueue.add(request);
    }

    /**
     * Sends the product index and phone number; the reply's single pin goes to pinDetailData
     * through parsePinInfo.
     */
    public void requestProductBuy(Context context, UserInfo userInfo, String phoneNumber, int productIndex) {
        loadingData.setValue(true);
        TextRequest request = new TextRequest(1, "https://sdkapi.offerwall.example/new/api/product/prod_buy.pin",
                response -> {
                    handleProductBuy(context, response);
                },
                error -> {
                    onProductBuyFailed(context, error);
                }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = userInfo.buildCpParams(productIndex);
                params.put("phno", phoneNumber);
                return params;
            }
        };
        requestQueue.add(request);
    }

    public LiveData<OfferwallTicketCoupon> getProductDetail() {
        return productDetailData;
    }

    /**
     * Ends in parsePinInfo like requestProductBuy. Both fill pinDetailData, so an observer can't
     * tell which request produced a given pin.
     */
    public void requestKtExchange(Context context, UserInfo userInfo, int productIndex) {
        loadingData.setValue(true);
        TextRequest request = new TextRequest(1, "https://sdkapi.offerwall.example/new/api/product/kt_exchange.pin",
                response -> {
                    handleKtExchange(context, response);
                },
                error -> {
                    onKtExchangeFailed(context, error);
                }) {
            @Override
            public Map<String, String> getParams() {
                return userInfo.buildCpParams(productIndex);
            }
        };
        requestQueue.add(request);
    }

    public LiveData<CouponItem> getPinDetail() {
        return pinDetailData;
    }

    public LiveData<OfferwallError> getErrorData() {
        return errorData;
    }

    public LiveData<Boolean> getLoadingData() {
        return loadingData;
    }

    public LiveData<List<OfferwallTicketCoupon>> getProductListData() {
        return productListData;
    }

    public LiveData<OfferSection> getPointHistoryData() {
        return pointHistoryData;
    }

    public LiveData<OfferwallData> getOfferListData() {
        return offerListData;
    }

    public LiveData<Integer> getTotalPointData() {
        return totalPointData;
    }

    public LiveData<Boolean> getSmsAuthData() {
        return smsAuthData;
    }

    public LiveData<Boolean> getSmsSentData() {
        return smsSentData;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        requestQueue.stop();
    }

    /**
     * Each handle method lowers the loading flag before parsing, so the flag drops even when the
     * body turns out to hold a server error or invalid JSON.
     */
    private void handleProductList(Context context, String response) {
        loadingData.setValue(false);
        parseCouponList(context, response);
    }

    private void handleProductView(Context context, String response) {
        loadingData.setValue(false);
        parseCouponDetail(context, response);
    }

    private void handleOfferHistory(Context context, String response) {
        loadingData.setValue(false);
        parseHistory(context, response);
    }

    private void handleSmsSend(Context context, String response) {
        loadingData.setValue(false);
        parseSmsSendResult(context, response);
    }

    private void handleSmsAuth(Context context, String response) {
        loadingData.setValue(false);
        parseSmsAuthResult(context, response);
    }

    /**
     * Routes the coupon box reply to parsePinList, which fills pinListData.
     */
    private void handleCouponBox(Context context, String response) {
        loadingData.setValue(false);
        parsePinList(context, response);
    }

    private void handleProductBuy(Context context, String response) {
        loadingData.setValue(false);
        parsePinInfo(context, response);
    }

    private void handleKtExchange(Context context, String response) {
        loadingData.setValue(false);
        parsePinInfo(context, response);
    }

    /**
     * Passes the ticket item and UserInfo from requestTotalPointProducts through to
     * parseOfferList.
     */
    private void handleOfferList(Context ctx, UserInfo info, OfferwallTicketCoupon item, String resp) {
        loadingData.setValue(false);
        parseOfferList(ctx, resp, info, item);
    }

    /** Entry points of the shared request listeners, which reach the private handlers through these. */
    public static void forwardCouponBoxFailed(ProductViewModel owner, Context context, ApiException2 value) {
        // Each forward method only calls the matching private handler on the given owner, so its
        // behaviour is that of the target method.
        owner.onCouponBoxFailed(context, value);
    }

    /**
     * These reach handleProductView and handleProductList, so the posted data lands in
     * productDetailData and productListData respectively.
     */
    public static void forwardCouponDetail(ProductViewModel owner, Context context, String value) {
        owner.handleProductView(context, value);
    }

    public static void forwardCouponList(ProductViewModel owner, Context context, String value) {
        owner.handleProductList(context, value);
    }

    /**
     * Reaches onSmsSendFailed. Since every failure handler lowers the flag and reports 1001, the
     * visible result matches the other failure paths.
     */
    public static void forwardExchangeFailed(ProductViewModel owner, Context context, ApiException2 value) {
        owner.onSmsSendFailed(context, value);
    }

    public static void forwardHistory(ProductViewModel owner, Context context, String value) {
        owner.handleOfferHistory(context, value);
    }

    public static void forwardKtExchangeFailed(ProductViewModel owner, Context context, ApiException2 value) {
        owner.onKtExchangeFailed(context, value);
    }

    public static void forwardKtExchangeResponse(ProductViewModel owner, Context context, String value) {
        owner.handleKtExchange(context, value);
    }

    public static void forwardOfferHistoryFailed(ProductViewModel owner, Context context, ApiException2 value) {
        owner.onOfferHistoryFailed(context, value);
    }

    /**
     * forwardPinDetail reaches handleProductBuy and forwardPinInfo reaches handleKtExchange; both
     * end in parsePinInfo and pinDetailData.
     */
    public static void forwardPinDetail(ProductViewModel owner, Context context, String value) {
        owner.handleProductBuy(context, value);
    }

    public static void forwardPinInfo(ProductViewModel owner, Context context, String value) {
        owner.handleKtExchange(context, value);
    }

    /**
     * Reaches handleCouponBox, so the parsed coupons land in pinListData.
     */
    public static void forwardPinList(ProductViewModel owner, Context context, String value) {
        owner.handleCouponBox(context, value);
    }

    public static void forwardProductBuyFailed(ProductViewModel owner, Context context, ApiException2 value) {
        owner.onProductBuyFailed(context, value);
    }

    public static void forwardProductListFailed(ProductViewModel owner, Context context, ApiException2 value) {
        owner.onProductListFailed(context, value);
    }

    public static void forwardProductViewFailed(ProductViewModel owner, Context context, ApiException2 value) {
        owner.onProductViewFailed(context, value);
    }

    public static void forwardSmsAuthFailed(ProductViewModel owner, Context context, ApiException2 value) {
        owner.onSmsAuthFailed(context, value);
    }

    /**
     * Reaches handleSmsAuth, so success posts true to smsAuthData.
     */
    public static void forwardSmsAuthResponse(ProductViewModel owner, Context context, String value) {
        owner.handleSmsAuth(context, value);
    }

    public static void forwardTotalPointFailed(ProductViewModel owner, Context context, ApiException2 value) {
        owner.onTotalPointFailed(context, value);
    }
}
