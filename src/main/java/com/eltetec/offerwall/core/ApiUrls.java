/*
 * Holds the base URL and the relative endpoint paths of the offerwall API as final strings.
 * Callers join baseUrl with one path, as BridgeViewModel does. Subclasses inherit every field
 * together with ViewModel's lifecycle.
 */
package com.eltetec.offerwall.core;

import androidx.lifecycle.ViewModel;

public class ApiUrls extends ViewModel {

    private final String scheme = "https://";
    private final String baseHost = "sdkapi.offerwall.example/new/";
    /**
     * baseHost ends with a slash, so every path below is relative and has no leading slash. For
     * example, baseUrl plus checkInPath gives the base followed directly by check_in.pin.
     */
    public final String baseUrl = scheme + baseHost;

    /**
     * Paths without a folder sit directly under baseUrl, while the api/... paths add subfolders
     * beneath it.
     */
    public final String offerSdkPath = "offerSDK.pin";

    // Banner
    public final String bannerPath = "buzzvil/Banner.pin";

    public final String viewSdkPath = "viewSDK.pin";
    public final String attpPath = "attp.pin";
    public final String compPath = "comp.pin";
    public final String sucPath = "suc.pin";
    public final String setPath = "set.pin";
    public final String offerPointListsPath = "offer_point_lists.pin";
    public final String offerCsAppPath = "offer_cs_app.pin";
    public final String offerCsRegPath = "offer_cs_reg.pin";
    public final String sdkKeyPath = "sdk_key.pin";

    // Point
    public final String pointMainInfoPath = "api/tcoin/point_main_info.pin";
    public final String pointUseListPath = "api/tcoin/point_use_list.pin";
    public final String pointUseBuyPath = "api/tcoin/point_use_buy.pin";

    // AdPoint
    public final String adPointPath = "adpoint.pin";
    // AdPoint- 오퍼 포인트 리스트
    public final String offerTotalPointProdListPath = "api/product/offer_total_point_prod_list.pin";

    public final String offerHistoryPath = "offer_history.pin";

    public final String prodListPath = "api/product/prod_list.pin";
    public final String prodViewPath = "api/product/prod_view.pin";
    public final String prodBuyPath = "api/product/prod_buy.pin";
    public final String smsSendPath = "api/product/sms_send.pin";
    public final String smsAuthPath = "api/product/sms_auth.pin";
    public final String couponBoxPath = "api/product/coupon_box.pin";
    public final String ktExchangePath = "api/product/kt_exchange.pin";

    // LGUPlus
    public final String lguplusOfferCpsFrontPath = "api/lguplus/offerSDK_CPS_Front.pin";
    public final String lguplusOfferPath = "api/lguplus/offerSDK.pin";
    /**
     * BridgeViewModel sends its app-key lookup to this path.
     */
    public final String lguplusViewCpaFrontPath = "api/lguplus/viewSDK_CPA_Front.pin";

    public final String checkInPath = "check_in.pin";

}
