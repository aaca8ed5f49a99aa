/*
 * Hosts a full-screen WebView page and exposes this activity to the page's JavaScript under the
 * name "APRewardOfferwall", so page scripts can ask for campaign check, join and completion
 * requests, installed-package checks, app launches and reward-video ads. Check, join, package and
 * completion requests go out through apiClient with a numeric key and return to
 * onNetResponseListener, which routes each reply by that key to a handler. Handlers parse the JSON
 * reply and answer the page through callEvent, which dispatches a "NativeEvent" CustomEvent on the
 * web view's thread. The current campaign sits in one field that checkCampaign, joinCampaign and
 * completeCampaign overwrite, so every later reply and dialog acts on whichever campaign was
 * parsed last. onCreate must run first: it builds the web view, reads the splash-reward
 * preferences and loads one of three pages chosen by an intent extra.
 */
package com.igaworks.adpopcorn.renewal;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.igaworks.adpopcorn.base.PreferenceFlags;
import com.igaworks.adpopcorn.base.TabsHost;
import com.igaworks.adpopcorn.base.parser.CampaignParser;
import com.igaworks.adpopcorn.base.network.ApiRequest;
import com.igaworks.adpopcorn.activity.dialog.CampaignDialog;
import com.igaworks.adpopcorn.activity.view.OfferwallWebView;
import com.igaworks.adpopcorn.cores.common.ActionCallback;
import com.igaworks.adpopcorn.cores.common.AppConfig;
import com.igaworks.adpopcorn.cores.common.CampaignUtils;
import com.igaworks.adpopcorn.cores.common.Logger2;
import com.igaworks.adpopcorn.cores.common.SecurityUtils;
import com.igaworks.adpopcorn.cores.model.CampaignInfo;
import com.igaworks.adpopcorn.cores.model.NetResponse;
import com.igaworks.adpopcorn.renewal.dialog.DialogUtils;
import com.igaworks.adpopcorn.renewal.dialog.SplashRewardDialog;
import com.igaworks.adpopcorn.style.StyleManager;
import com.igaworks.ssp.AdPopcornSSP;
import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.SdkInitListener;
import com.igaworks.ssp.part.video.AdPopcornSSPRewardVideoAd;
import com.igaworks.ssp.part.video.listener.IRewardVideoAdEventCallbackListener;

import app.config.ApiConfig;

import java.net.URLEncoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing the listener itself means every apiClient.request that passes this ends up in
 * onNetResponseListener; the key-14 sends pass their own empty listeners, so their replies are
 * dropped.
 */
public class ApRewardWebOfferWallActivity extends Activity implements ApiRequest.NetResponseListener {

    /**
     * Created in onCreate; tracking creates one lazily if it is still null, and every other sender
     * assumes it exists.
     */
    private ApiRequest apiClient;
    /**
     * At most one progress dialog is tracked at a time; null means none is showing, and
     * showProgressDialog always dismisses the current one before replacing it.
     */
    private DialogUtils.ProgressDialog progressDialog;
    /**
     * Assigned only in createContentView; callEvent dereferences it without a null check, so
     * events must not be sent before setContentView has run.
     */
    private OfferwallWebView webView;
    /**
     * Holds the campaign parsed by the latest checkCampaign, joinCampaign or completeCampaign
     * call; the network handlers, dialogs and reward-video code all read it later, so a new bridge
     * call made before a reply arrives changes what that reply is applied to.
     */
    private CampaignInfo campaign;
    private Context context;
    private CampaignDialog campaignDialog;
    /**
     * True only for an instance recreated from saved state, because onSaveInstanceState always
     * stores true; such an instance skips intent handling, finishes in onResume and does not call
     * updateState in onDestroy.
     */
    private boolean appRestart = false;
    /**
     * Set by the touch listener on a tap and cleared when a page finishes or when handleUrl sends
     * a URL outside, so only the first navigation after a tap leaves the web view.
     */
    private boolean isClicked = false;
    /**
     * Set by initSplashReward when the stored display day equals today's day of year; it
     * suppresses the splash dialog and makes onCreate show the progress dialog instead.
     */
    private boolean splashShownToday = false;      // 현재 날짜 sp shown day
    /**
     * Set by both the load-success and load-failed callbacks, so it marks that the list page
     * finished trying; the splash dismiss listener shows a progress dialog only while it is still
     * false.
     */
    private boolean offerwallLoaded = false;
    /**
     * Read from preferences in initSplashReward; the splash dialog appears only when this is
     * greater than zero.
     */
    private long totalReward = 0L;
    private int dialogTheme = 0;
    private AppConfig messages;
    /**
     * Page selector taken from the "offerwallWebPageType" extra: 0 loads the list, 1 the detail
     * page, 2 the customer-service page; any other value loads nothing.
     */
    private int webPageType = 0;
    private Activity activity;
    /**
     * Set from the page through isTestMode; when true getApiUrl returns fixed staging endpoints
     * instead of ones built from the configured API domain.
     */
    private boolean testMode = false;
    private TabsHost offerwallManager;
    /**
     * String form of the long ParticipatedTid from a join reply; a reply without that key leaves
     * the value from an earlier join in place, and it is passed on to dispatchParticipateEvent.
     */
    private String participatedTid = "";
    /**
     * Status from the latest check reply, stored before Result is examined;
     * handleCheckPackageResult reads it later, so the check reply must arrive before the package
     * reply it triggers.
     */
    private int campaignStatus = 0;
    /**
     * Raised when a package reply tells the page to request a join; the next successful join reply
     * then sends completion instead of running the normal join flow, and clears the flag.
     */
    private boolean joinPending = false;
    /**
     * Recomputed every time loadOfferwall runs and sent to the page in the list URL; both
     * reward-video bridge methods report a failure event when it is false.
     */
    private boolean rewardVideoIntegrated = false;

    /**
     * One ad object per placement id, reused on later loads of the same id; showRewardVideo can
     * only show a placement that loadRewardVideo stored here earlier.
     */
    private Map<String, AdPopcornSSPRewardVideoAd> rewardVideoAds = new HashMap<>();

    /**
     * Tells taps from drags by comparing down and up positions in the view's coordinates, and
     * records a tap in isClicked for handleUrl.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        // Maximum movement on either axis for a gesture to count as a tap; e.g. down at (100,100)
        // and up at (250,180) moves 150 and 80, so it is a tap, while up at (350,100) moves 250
        // and is not.
        private int threshold = 200;
        private float downX, downY;

        // Both axes must stay within the threshold; a move of exactly 200 still counts as a tap,
        // since only a strictly larger change rejects it.
        private boolean isTap(float downX, float upX, float downY, float upY) {
            final float changeX = Math.abs(downX - upX);
            final float changeY = Math.abs(downY - upY);

            if (changeX > threshold || changeY > threshold) {
                return false;
            }
            return true;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downX = motionEvent.getX();
                    downY = motionEvent.getY();
                    break;
                case MotionEvent.ACTION_UP:

                    float upX = motionEvent.getX();
                    float upY = motionEvent.getY();
                    if (isTap(downX, upX, downY, upY)) {
                        isClicked = true;
                    }
                    break;
            }
            // Returning false leaves the event unconsumed, so the web view still scrolls and
            // delivers clicks to the page.
            return false;
        }
    };

    /**
     * Wraps an event payload in a "NativeEvent" script and evaluates it; must run on the web
     * view's thread, which callEvent guarantees by posting.
     */
    private void dispatchNativeEvent(String message) {
        // Newlines become <br> so a multi-line message inside a single-quoted script string stays
        // valid JavaScript and still shows line breaks when the page renders it as HTML.
        if (message != null) {
            message = message.replace("\n", "<br>");
        }
        // The evaluation result is passed to doNothing and discarded; the page gets its data only
        // through the dispatched event.
        webView.evaluateJavascript(buildEventScript("NativeEvent", message), (val) -> doNothing(val));
    }

    private static void doNothing(String val) {

    }

    // escapes a value placed inside a single-quoted script string
    private static String escapeScriptValue(String value) {
        // A null value stays null, so string concatenation then writes the text null into the
        // script.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped; in the other order the backslash
        // added before each quote would be doubled too. Example: a\b'c becomes a\\b\'c.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    private WebViewClient webViewClient = new WebViewClient() {

        // Request-based overload used on newer platform versions; both overloads log the URL and
        // delegate to handleUrl, and any exception falls back to false, which lets the web view
        // load the URL itself.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            boolean result = false;
            try {
                String url = request.getUrl().toString();

                Logger2.log(ApRewardWebOfferWallActivity.this.context, "ApRewardWebOfferWallActivity", "shouldOverrideUrlLoading : " + url, 3);

                result = handleUrl(view, url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        // String-based overload for older platform versions, with the same delegation and fallback
        // as the request-based one.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            boolean result = false;
            try {
                Logger2.log(ApRewardWebOfferWallActivity.this.context, "ApRewardWebOfferWallActivity", "shouldOverrideUrlLoading : " + url, 3);

                result = handleUrl(view, url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        // a url loaded right after a tap, or one outside the offerwall host, is opened outside the offerwall
        private boolean handleUrl(WebView v, String url) {
            // The decision depends on isClicked, which the touch listener sets on a tap and
            // onPageFinished clears.
            Logger2.log(ApRewardWebOfferWallActivity.this.context, "ApRewardWebOfferWallActivity", "mIsClicked : "+isClicked +", urlLoading : " +url, 3);
            // A null URL, or an offerwall-host URL reached without a preceding tap, is loaded
            // inside this web view; anything tapped, or on another host, goes to an external
            // activity below.
            if (url == null || (!isClicked && isOfferwallUrl(url))) {
                v.loadUrl(url);
                return false;
            }
            // Cleared before launching so only the single navigation following a tap is sent out.
            isClicked = false;
            try {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ApRewardWebOfferWallActivity.this.context.startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
                // When no activity can take the URL, other hosts return true and the navigation is
                // dropped, while offerwall-host URLs return false and load in place.
                return !isOfferwallUrl(url);
            }
            return true;
        }

        // Only scheme and authority are compared, ignoring case, and the path is ignored, so any
        // page on the configured offerwall domain matches. A URL with no scheme gives a null
        // scheme, which never equals the domain's scheme, so it counts as outside.
        private boolean isOfferwallUrl(String url) {
            Uri uri = Uri.parse(url);
            return Uri.parse(ApiConfig.INSTANCE.getAdpopcornOfferwallDomain()).getScheme().equalsIgnoreCase(uri.getScheme()) && Uri.parse(ApiConfig.INSTANCE.getAdpopcornOfferwallDomain()).getAuthority().equalsIgnoreCase(uri.getAuthority());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger2.log(ApRewardWebOfferWallActivity.this.context, "ApRewardWebOfferWallActivity", "onPageFinished : " + url, 3);
            // Clearing the flag here means a tap that did not itself navigate cannot make a later
            // script-driven redirect open outside the web view.
            isClicked = false;
        }
    };

    /**
     * Handles key-0 replies. A network error or empty body shows a dialog event; otherwise
     * ResultCode, Result and Status are required, and a missing one raises JSONException, which
     * shows the parse-error message. On success the stored auth is replaced and the participation
     * type picks the next step.
     */
    private void handleCheckCampaignResult(NetResponse netResponse) {
        if (netResponse != null && netResponse.isNetworkError()) {
            dismissProgressDialog();
            callEvent("{Result:false, EventName:'normalDialog', ResultMessage:'" + messages.networkErrorMessage + "'}");
        } else if (netResponse == null || netResponse.getResult().length() <= 0) {
            dismissProgressDialog();
            callEvent("{Result:false, EventName:'normalDialog', ResultMessage:'" + messages.emptyResponseMessage + "'}");
        } else {
            try {
                Logger2.log(this.context, "ApRewardWebOfferWallActivity", "callbackCheckCampaign result = " + netResponse.getResult(), 3);
                String json = netResponse.getResult();
                JSONObject resultObj = new JSONObject(json);
                int resultCode = resultObj.getInt("ResultCode");
                boolean isSuccess = resultObj.getBoolean("Result");
                // Stored before Result is checked so the package-check step that may follow can
                // branch on it.
                campaignStatus = resultObj.getInt("Status");

                // Every path below dismisses the progress dialog except the package-check branch,
                // which leaves it showing until handleCheckPackageResult finishes.
                if (isSuccess) {
                    String auth = resultObj.getString("Auth");

                    if (auth != null && campaign != null) {
                        campaign.setAuth(auth);
                    }


                    int participationTypeNo = campaign.getParticipationTypeNo();

                    switch (participationTypeNo) {
                        case 1:
                        case 2:
                            dismissProgressDialog();
                            // Statuses 0, 50 and 125 open the detail page; any other status is
                            // reported to the page as a reward success.
                            if (((campaignStatus == 0) || (campaignStatus == 50) || (campaignStatus == 125))) {
                                callEvent("{Result:true, EventName:'showDetailPage', ResultMessage:'success'}");
                            } else {
                                callEvent("{Result:true, EventName:'rewardSuccess', ResultMessage:'" + messages.rewardSuccessMessage + "'}");
                            }
                            break;
                        // these types check the installed package before showing the detail page
                        case 6:
                        case 7:
                        case 23:
                        case 63:
                            // Key-3 request carrying the campaign's package name; its reply
                            // reaches handleCheckPackageResult, which combines the package result
                            // with campaignStatus.
                            apiClient.send(3, campaign.getPackageName(), "", this);
                            break;
                        default:
                            dismissProgressDialog();
                            callEvent("{Result:true, EventName:'showDetailPage', ResultMessage:'success'}");
                    }
                } else {
                    dismissProgressDialog();
                    // ResultCode 2000 shows the already-participated message; every other failing
                    // code shows the generic check-failed message.
                    if (resultCode == 2000) {
                        callEvent("{Result:false, EventName:'normalDialog', ResultMessage:'" + messages.alreadyParticipatedMessage + "'}");
                    } else {
                        callEvent("{Result:false, EventName:'normalDialog', ResultMessage:'" + messages.campaignCheckFailedMessage + "'}");
                    }
                }
            } catch (JSONException e) {
                dismissProgressDialog();
                callEvent("{Result:false, EventName:'normalDialog', ResultMessage:'" + messages.parseErrorMessage + "'}");
            }
        }
    }


    /**
     * Handles key-35 join replies. After the shared error checks it requires Result, ResultMsg and
     * ResultCode, stores Auth and optional view limits, then runs the first matching branch: types
     * 43, 46, 53 and 74 return early, then a pending join, type 10 and type 51. Remaining types,
     * including 48, end by handing RedirectURL to the manager or an ACTION_VIEW intent. Any
     * exception shows the network-error message.
     */
    private void handleJoinCampaignResult(NetResponse netResponse) {
        if (netResponse != null && netResponse.isNetworkError()) {
            dismissProgressDialog();
            callEvent("{Result:false, EventName:'normalDialog', ResultMessage:'" + messages.networkErrorMessage + "'}");
        } else if (netResponse == null || netResponse.getResult().length() <= 0) {
            dismissProgressDialog();
            callEvent("{Result:false, EventName:'normalDialog', ResultMessage:'" + messages.emptyResponseMessage + "'}");
        } else {
            try {
                Logger2.log(context, "ApRewardWebOfferWallActivity", "callbackJoinCampaign result = " + netResponse.getResult(), 3);
                String resString = netResponse.getResult();
                JSONObject joinJsonObj = new JSONObject(resString);
                boolean joinRes = joinJsonObj.getBoolean("Result");
                String resMsg = joinJsonObj.getString("ResultMsg");
                int resCode = joinJsonObj.getInt("ResultCode");

                // A failed join dismisses the progress dialog and stops here, so no campaign state
                // is changed.
                if (!joinRes) {
                    dismissProgressDialog();

                    // Codes 999 and 1000 show the fixed join-failed text; other codes show the
                    // server's ResultMsg, escaped for the single-quoted script string.
                    if (resCode == 999 || resCode == 1000) {
                        callEvent("{Result:false, EventName:'normalDialog', ResultMessage:'" + messages.joinFailedMessage + "'}");
                    } else {
                        callEvent("{Result:false, EventName:'normalDialog', ResultMessage:'" + escapeScriptValue(resMsg) + "'}");
                    }
                    return;
                }

                dismissProgressDialog();

                String auth = joinJsonObj.getString("Auth");

                if (auth != null && campaign != null) {
                    campaign.setAuth(auth);
                }

                // Both values are optional, and only positive values replace what the campaign
                // already holds; the empty catch stops a malformed value from aborting the rest of
                // the join.
                try {
                    if (joinJsonObj.has("MinViewSec") && !joinJsonObj.isNull("MinViewSec")) {
                        int minViewSec = joinJsonObj.getInt("MinViewSec");
                        if (minViewSec > 0) {
                            campaign.setMinViewSec(minViewSec);
                        }
                    }

                    if (joinJsonObj.has("ScrollTH") && !joinJsonObj.isNull("ScrollTH")) {
                        int scrollTH = joinJsonObj.getInt("ScrollTH");
                        if (scrollTH > 0) {
                            campaign.setScrollTh(scrollTH);
                        }
                    }
                } catch (Exception e) {
                }


                // Tid is required for this type; if it is missing, getString throws and the outer
                // catch shows the network-error message.
                if (campaign.getParticipationTypeNo() == 43) {
                    String tid = joinJsonObj.getString("Tid");
                    String url = "";

                    // Integration type 16 appends a URL-encoded JSON object holding the tid.
                    // Example: tid 77 gives {"tid":"77"}, appended as
                    // &custom=%7B%22tid%22%3A%2277%22%7D; if encoding throws, the raw JSON is
                    // appended instead.
                    if (campaign.getIntegrationType() == 16) {
                        JSONObject customParamObj = new JSONObject();

                        customParamObj.put("tid", tid);

                        String param = customParamObj.toString();

                        try {
                            param = URLEncoder.encode((customParamObj.toString()), "utf-8");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        url = campaign.getUrl() + "&custom=" + param;
                    } else {
                        // Integration type 40 sends completion at join time; the isCompleted guard
                        // keeps a repeated join of the same campaign object from sending a second
                        // completion.
                        if (campaign.getIntegrationType() == 40) {
                            if (!campaign.isCompleted()) {
                                completeSelectedCampaign();
                                campaign.setCompleted(true);
                            } else {
                                Logger2.log(context, "ApRewardWebOfferWallActivity", "callbackJoinCPMCampaign already completed", 3);
                            }
                        }

                        url = campaign.getUrl();
                    }

                    openWebBrowser(url);

                    try {
                        // After the browser opens, each sub tid goes out as a key-14 send whose
                        // reply is ignored; a null list or send error is swallowed so it cannot
                        // undo the join.
                        for (String subTID : campaign.getSubTids()) {
                            apiClient.send(14, subTID, "", new ApiRequest.NetResponseListener() {
                                @Override
                                public void onNetResponseListener(int i, NetResponse netResponse) {
                                }
                            });
                        }
                    } catch (Exception ignore) {
                    }

                    return;
                }

                // Type 46 either opens a signed URL directly or shows a campaign dialog whose
                // completion is sent at most once per campaign object.
                if(campaign.getParticipationTypeNo() == 46){
                    if(campaign.isWebViewOnly()){
                        // The URL carries getAuthKey, the view and scroll limits, a signature over
                        // campaign id and auth key, and the network type; %d needs the two limit
                        // getters to return integral numbers or format throws into the outer
                        // catch.
                        String url = String.format("%s?auth=%s&minViewSec=%d&scrollTH=%d&sign=%s&network=%s", campaign.getUrl(), campaign.getAuthKey(), campaign.getMinViewSec(), campaign.getScrollTh(), SecurityUtils.sign(campaign.getCampaignId(), campaign.getAuthKey()), SecurityUtils.networkType(context));
                        openWebBrowser(url);
                        return;
                    }

                    // The dialog's onCompleted sends completion only the first time, guarded by
                    // isCompleted, and the key-36 reply then tells the page which type completed.
                    campaignDialog = new CampaignDialog(context, dialogTheme, campaign, messages, new ActionCallback() {
                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            if (!campaign.isCompleted()) {
                                completeSelectedCampaign();
                                campaign.setCompleted(true);
                            }
                        }
                    });

                    campaignDialog.show();

                    campaignDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    });

                    return;
                }

                // Type 53 follows the same two paths as type 46, but also tells the page about the
                // completed contents id as soon as the dialog reports completion.
                if(campaign.getParticipationTypeNo() == 53){
                    if(campaign.isWebViewOnly()){
                        // Uses the Auth value just read from this reply, rather than getAuthKey,
                        // both in the query string and in the signature.
                        String url = String.format("%s?auth=%s&minViewSec=%d&scrollTH=%d&sign=%s&network=%s", campaign.getUrl(), auth, campaign.getMinViewSec(), campaign.getScrollTh(), SecurityUtils.sign(campaign.getCampaignId(), auth), SecurityUtils.networkType(context));
                        openWebBrowser(url);
                        return;
                    }

                    campaignDialog = new CampaignDialog(context, dialogTheme, campaign, messages, new ActionCallback() {
                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            if (!campaign.isCompleted()) {
                                completeSelectedCampaign();
                                callEvent("{Result:true, EventName:'webtoonCampaignCompleted', EventParam:'" + campaign.getContentsId() + "', ResultMessage:'success'}");
                                campaign.setCompleted(true);
                            }
                        }
                    });

                    campaignDialog.show();

                    campaignDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    });

                    return;
                }

                // Type 74 only asks the page to call showRewardVideo; completion is sent later,
                // when the ad reports a completed play.
                if(campaign.getParticipationTypeNo() == 74){
                    dismissProgressDialog();
                    callEvent("{Result:true, EventName:'showRewardVideo', ResultMessage:'success'}");
                    return;
                }

                // An absent or JSON-null RedirectURL leaves the empty default, so redirectUrl is
                // never null when it is used below.
                String redirectUrl = "";
                if (joinJsonObj.has("RedirectURL") && !joinJsonObj.isNull("RedirectURL")) {
                    redirectUrl =     joinJsonObj.getString("RedirectURL");
                }

                if (redirectUrl != null && campaign != null) {
                    campaign.setRedirectUrl(redirectUrl);
                }

                // The id is read as a long and turned into a string; a value that is not numeric
                // throws into the outer catch.
                if (joinJsonObj.has("ParticipatedTid") && !joinJsonObj.isNull("ParticipatedTid")) {
                    participatedTid = "" + joinJsonObj.getLong("ParticipatedTid");
                }

                Logger2.log(context, "ApRewardWebOfferWallActivity", "callbackJoinCampaign success, joinRedirectURL = " + redirectUrl, 3);

                // A join requested through the requestJoinCampaign event skips the launch and
                // redirect steps and sends completion directly.
                if (joinPending) {
                    completeSelectedCampaign();
                    joinPending = false;
                    return;
                }

                // Type 10 launches the app named by the executable target instead of following a
                // redirect.
                if (campaign.getParticipationTypeNo() == 10) {
                    dismissProgressDialog();
                    executeApplication(campaign.getExecutableTarget());
                    return;
                }

                // Type 51 uses the executable target as the redirect inside a campaign dialog; its
                // onCompleted sends completion every time it fires, with no isCompleted guard, and
                // then refreshes the manager's state.
                if (campaign.getParticipationTypeNo() == 51) {
                    dismissProgressDialog();
                    campaign.setRedirectUrl(campaign.getExecutableTarget());
                    campaignDialog = new CampaignDialog(context, dialogTheme, campaign, messages, new ActionCallback() {
                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            completeSelectedCampaign();
                            if (offerwallManager != null) {
                                offerwallManager.updateState(false);
                            }
                        }
                    });
                    // show the dialog
                    campaignDialog.show();

                    campaignDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    });
                    return;
                }

                dismissProgressDialog();
                // Type 48 counts as complete at join: it marks the campaign, tells the page, sends
                // the sub tids, and then still falls through to the redirect step below.
                if (campaign.getParticipationTypeNo() == 48) {
                    campaign.setCompleted(true);
                    callEvent("{Result:true, EventName:'campaignCompleted', EventParam:'" + campaign.getCampaignId() + "', ResultMessage:'success'}");
                    try {
                        for (String subTID : campaign.getSubTids()) {
                            apiClient.send(14, subTID, "", new ApiRequest.NetResponseListener() {
                                @Override
                                public void onNetResponseListener(int i, NetResponse netResponse) {
                                }
                            });
                        }
                    } catch (Exception ignore) {
                    }
                }

                // With the PASS_PARTICIPATE_EVENT style flag, the redirect, campaign id and
                // participated tid go to the manager; without it, an ACTION_VIEW intent opens the
                // redirect, and a launch failure shows the launch-failed message.
                if (StyleManager.getInstance().isEnabled("PASS_PARTICIPATE_EVENT")) {
                    offerwallManager.dispatchParticipateEvent(redirectUrl, campaign.getCampaignId(), participatedTid, null);
                } else {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(redirectUrl));

                    try {
                        context.startActivity(i);
                    } catch (Exception e) {
                        callEvent("{Result:false, EventName:'normalDialog', ResultMessage:'" + messages.launchFailedMessage + "'}");
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                // Any failure, including a JSON parse error, is reported as a network error here,
                // not as a parse error.
                e.printStackTrace();
                dismissProgressDialog();
                callEvent("{Result:false, EventName:'normalDialog', ResultMessage:'" + messages.networkErrorMessage + "'}");
            }
        }
    }

    /**
     * Handles key-3 replies using the participation type and the campaignStatus stored by the
     * check reply. Depending on the pair it reports an installed app, asks the page to run the
     * app, requests a join, sends completion directly, opens the detail page, or stops silently.
     * An exception only dismisses the progress dialog.
     */
    private void handleCheckPackageResult(NetResponse netResponse) {
        try {
            if (netResponse != null && netResponse.isSuccess()) {
                Logger2.log(this.context, "ApRewardWebOfferWallActivity", "callbackCheckPackageName result = " + netResponse.getResult(), 3);
                // Type 6 on success: status 0 reports the app as already installed, 50 or 125
                // opens the detail page, and any other status stops with nothing sent to the page.
                if (campaign.getParticipationTypeNo() == 6) {
                    dismissProgressDialog();

                    if (campaignStatus == 0) {
                        callEvent("{Result:false, EventName:'normalDialog', ResultMessage:'" + messages.alreadyInstalledMessage + "'}");
                        return;
                    } else if (campaignStatus != 50 && campaignStatus != 125) {
                        return;
                    }
                } else if (campaign.getParticipationTypeNo() == 7 || campaign.getParticipationTypeNo() == 23) {

                    // Types 7 and 23 on success: status 0 reports the app as installed; status 50
                    // sends completion directly for type 7 but asks the page to run the app for
                    // type 23; status 125 requests a join; any other status returns without
                    // dismissing the progress dialog.
                    if (campaignStatus == 0) {
                        dismissProgressDialog();
                        callEvent("{Result:false, EventName:'normalDialog', ResultMessage:'" + messages.alreadyInstalledMessage + "'}");
                        return;
                    } else if (campaignStatus == 50) {
                        // Type 7 sends completion without dismissing first;
                        // completeSelectedCampaign replaces the dialog and the key-36 reply
                        // dismisses it.
                        if (campaign.getParticipationTypeNo() != 23) {
                            completeSelectedCampaign();
                            return;
                        }
                        dismissProgressDialog();
                        callEvent("{Result:true, EventName:'executeAppAndReward', ResultMessage:'" + messages.executeAppRewardMessage + "'}");
                        return;
                    } else if (campaignStatus == 125) {
                        // The progress dialog stays open because the join request that follows
                        // shows it again, and the join reply completes the campaign through
                        // joinPending.
                        joinPending = true;
                        callEvent("{Result:true, EventName:'requestJoinCampaign', ResultMessage:'success'}");
                        return;
                    }
                    return;

                } else if (campaign.getParticipationTypeNo() == 63) {
                    // Type 63 on success: status 0 reports the app as installed, 50 asks the page
                    // to run the app, 75 falls through to the detail page, and every other status
                    // requests a join.
                    if (campaignStatus == 0) {
                        dismissProgressDialog();
                        callEvent("{Result:false, EventName:'normalDialog', ResultMessage:'" + messages.alreadyInstalledMessage + "'}");
                        return;
                    } else if (campaignStatus == 50) {
                        dismissProgressDialog();
                        callEvent("{Result:true, EventName:'executeAppAndReward', ResultMessage:'" + messages.executeAppRewardMessage + "'}");
                        return;
                    } else if (campaignStatus != 75) {
                        joinPending = true;
                        callEvent("{Result:true, EventName:'requestJoinCampaign', ResultMessage:'success'}");
                        return;
                    }
                    // Only status 75 reaches this point for type 63; it then opens the detail page
                    // below.
                    dismissProgressDialog();
                } else {
                    dismissProgressDialog();
                }
            } else {
                // On a failed package reply, types 6, 7 and 23 stop silently unless the status is
                // 0, 50 or 125; every other type always opens the detail page.
                dismissProgressDialog();
                if (campaign.getParticipationTypeNo() == 6) {
                    if (campaignStatus != 0 && campaignStatus != 50 && campaignStatus != 125) {
                        return;
                    }
                } else if ((campaign.getParticipationTypeNo() == 7 || campaign.getParticipationTypeNo() == 23)) {
                    if (campaignStatus != 0 && campaignStatus != 50 && campaignStatus != 125) {
                        return;
                    }
                }
            }
            // Reached only by branches that did not return: any type outside 6, 7, 23 and 63 when
            // the reply succeeds, and every type allowed through when it fails.
            callEvent("{Result:true, EventName:'showDetailPage', ResultMessage:'success'}");
        } catch (Exception e) {
            // Only the dialog is dismissed; the page gets no event for a failure here.
            dismissProgressDialog();
        }
    }

    /**
     * Handles key-36 completion replies and dismisses the progress dialog first. Type 23 gets no
     * error dialog for a network error, empty body or parse error. Otherwise Result, ResultCode
     * and ResultMsg are required, and the page gets a type-specific completion event, a refresh
     * request or an error message.
     */
    private void handleCompleteRewardResult(NetResponse nResponse) {
        dismissProgressDialog();

        if (nResponse != null && nResponse.isNetworkError()) {
            if (campaign.getParticipationTypeNo() == 23) {
                return;
            }

            callEvent("{Result:false, EventName:'normalDialog', ResultMessage:'" + messages.networkErrorMessage + "'}");
        } else if (nResponse == null || nResponse.getResult().length() <= 0) {
            if (campaign.getParticipationTypeNo() == 23) {
                return;
            }

            callEvent("{Result:false, EventName:'normalDialog', ResultMessage:'" + messages.emptyResponseMessage + "'}");
        } else {

            try {
                Logger2.log(this.context, "ApRewardWebOfferWallActivity", "callbackCompleteReward result = " + nResponse.getResult(), 3);
                String resString = nResponse.getResult();
                JSONObject resultObj = new JSONObject(resString);
                boolean isSuccess = resultObj.getBoolean("Result");
                int rcode = resultObj.getInt("ResultCode");
                String resultMsg = resultObj.getString("ResultMsg");

                // ScriptId is optional and is stored on the campaign only when present.
                if (resultObj.has("ScriptId") && campaign != null) {
                    campaign.setScriptId(resultObj.getString("ScriptId"));
                }

                // On success, type 23 gets both a reward-success and a completion event; other
                // types get one completion event chosen by type and carrying the matching id,
                // followed by a manager state refresh.
                if (isSuccess) {
                    if (campaign.getParticipationTypeNo() == 23) {
                        callEvent("{Result:true, EventName:'rewardSuccess', ResultMessage:'" + messages.rewardSuccessMessage + "'}");
                        callEvent("{Result:true, EventName:'campaignCompleted', EventParam:'" + campaign.getCampaignId() + "', ResultMessage:'success'}");
                    } else {
                        if (campaign.getParticipationTypeNo() == 43) {
                            callEvent("{Result:true, EventName:'cpmCampaignCompleted', EventParam:'" + campaign.getContentsId() + "', ResultMessage:'success'}");
                        } else if (campaign.getParticipationTypeNo() == 46) {
                            callEvent("{Result:true, EventName:'newsCampaignCompleted', EventParam:'" + campaign.getContentsId() + "', ResultMessage:'success'}");
                        } else if (campaign.getParticipationTypeNo() == 53) {
                            callEvent("{Result:true, EventName:'webtoonCampaignCompleted', EventParam:'" + campaign.getContentsId() + "', ResultMessage:'success'}");
                        } else if (campaign.getParticipationTypeNo() == 74) {
                            callEvent("{Result:true, EventName:'rewardVideoCampaignCompleted', EventParam:'" + campaign.getRewardVideoId() + "', ResultMessage:'success'}");
                        } else if (campaign.getParticipationTypeNo() == 75) {
                            callEvent("{Result:true, EventName:'rcpcCampaignCompleted', EventParam:'" + campaign.getRcpcId() + "', ResultMessage:'success'}");
                        } else {
                            callEvent("{Result:true, EventName:'campaignCompleted', EventParam:'" + campaign.getCampaignId() + "', ResultMessage:'success'}");
                        }

                        // Every successful type except 23 refreshes the manager's state before the
                        // reward callback below.
                        if (offerwallManager != null) {
                            offerwallManager.updateState(false);
                        }
                    }
                    // onRewardCompleted runs for every successful reply, type 23 included.
                    if (offerwallManager != null) {
                        offerwallManager.onRewardCompleted();
                    }
                } else {
                    // A failed reply for type 23 is still reported to the page as a completed
                    // campaign, with no error dialog.
                    if (campaign.getParticipationTypeNo() == 23) {
                        callEvent("{Result:true, EventName:'campaignCompleted', EventParam:'" + campaign.getCampaignId() + "', ResultMessage:'success'}");
                        return;
                    }

                    // Code 2000 shows the already-participated message and then the same
                    // type-specific completion event as a success, so the page still marks the
                    // item as done.
                    if (rcode == 2000) {
                        callEvent("{Result:false, EventName:'normalDialog', ResultMessage:'" + messages.alreadyParticipatedMessage + "'}");
                        if (campaign.getParticipationTypeNo() == 43) {
                            callEvent("{Result:true, EventName:'cpmCampaignCompleted', EventParam:'" + campaign.getContentsId() + "', ResultMessage:'success'}");
                        } else if (campaign.getParticipationTypeNo() == 46) {
                            callEvent("{Result:true, EventName:'newsCampaignCompleted', EventParam:'" + campaign.getContentsId() + "', ResultMessage:'success'}");
                        } else if (campaign.getParticipationTypeNo() == 53) {
                            callEvent("{Result:true, EventName:'webtoonCampaignCompleted', EventParam:'" + campaign.getContentsId() + "', ResultMessage:'success'}");
                        } else if (campaign.getParticipationTypeNo() == 74) {
                            callEvent("{Result:true, EventName:'rewardVideoCampaignCompleted', EventParam:'" + campaign.getRewardVideoId() + "', ResultMessage:'success'}");
                        } else if (campaign.getParticipationTypeNo() == 75) {
                            callEvent("{Result:true, EventName:'rcpcCampaignCompleted', EventParam:'" + campaign.getRcpcId() + "', ResultMessage:'success'}");
                        } else {
                            callEvent("{Result:true, EventName:'campaignCompleted', EventParam:'" + campaign.getCampaignId() + "', ResultMessage:'success'}");
                        }
                    } else if (rcode == 2050) {
                        // Code 2050 asks the page to reload its campaign list instead of showing
                        // an error.
                        callEvent("{Result:true, EventName:'refreshCampaignList', ResultMessage:'success'}");
                    } else {
                        // Other codes show the server's ResultMsg, escaped for the single-quoted
                        // script string.
                        callEvent("{Result:false, EventName:'normalDialog', ResultMessage:'" + escapeScriptValue(resultMsg) + "'}");
                    }
                }
            } catch (JSONException je) {
                // A parse failure for type 23 is silent; other types get the parse-error message.
                if (campaign.getParticipationTypeNo() == 23) {
                    return;
                }

                callEvent("{Result:false, EventName:'normalDialog', ResultMessage:'" + messages.parseErrorMessage + "'}");
            }
        }
    }

    /**
     * Bridge call that loads a reward-video ad for a placement. When the SSP SDK is not
     * initialized, creation and loading wait for its init callback; otherwise they happen at once.
     * Either way the ad for the placement is reused or created, its listener replaced, and each
     * SDK callback forwarded as a page event named after it with the placement id. A missing SDK
     * class or method, or any other exception, ends in the load-failed event below.
     */
    @JavascriptInterface
    public void loadRewardVideo(String appKey, String placementId, boolean showProgress){


        try {
            Logger2.log(context, "ApRewardWebOfferWallActivity", "Offerwall RewardVideo isRVIntegrated : " + this.rewardVideoIntegrated, 3);
            Logger2.log(context, "ApRewardWebOfferWallActivity", "Offerwall RewardVideo loadRewardVideo : " + appKey + "/" + placementId, 3);

            // Rebuilds the map if it is null, so later lookups by placement id do not throw.
            if(rewardVideoAds == null){
                rewardVideoAds = new HashMap<>();
            }

            if(this.rewardVideoIntegrated){


                final boolean finalShowProgress = showProgress;

                // The progress dialog shown here is dismissed by either the loaded or the
                // load-failed callback.
                if(finalShowProgress){
                    showProgressDialog(true);
                }



                // Init runs asynchronously, so the ad is created only inside
                // onInitializationFinished; appKey and placementId are captured by the callbacks.
                if(AdPopcornSSP.isInitialized(this.context) == false){
                    AdPopcornSSP.init(context, appKey, new SdkInitListener() {
                        @Override
                        public void onInitializationFinished() {


                            AdPopcornSSPRewardVideoAd rewardVideoAd = null;

                            // The same placement id reuses the stored ad object, and setting a new
                            // listener below replaces whatever listener an earlier load installed.
                            if(rewardVideoAds.containsKey(placementId)){
                                Logger2.log(ApRewardWebOfferWallActivity.this.context, "ApRewardWebOfferWallActivity", "Offerwall RewardVideo already created : " + placementId, 3);
                                rewardVideoAd = rewardVideoAds.get(placementId);
                            }else{
                                Logger2.log(ApRewardWebOfferWallActivity.this.context, "ApRewardWebOfferWallActivity", "Offerwall RewardVideo create : " + placementId, 3);
                                rewardVideoAd = new AdPopcornSSPRewardVideoAd(ApRewardWebOfferWallActivity.this);
                                rewardVideoAds.put(placementId, rewardVideoAd);
                            }


                            rewardVideoAd.setPlacementAppKey(appKey);
                            rewardVideoAd.setPlacementId(placementId);

                            rewardVideoAd.setRewardVideoAdEventCallbackListener(new IRewardVideoAdEventCallbackListener() {


                                @Override
                                public void OnRewardVideoPlayCompleted(int rewardValue, boolean completedPlay) {
                                    // Only a fully completed play is reported; the reward value
                                    // passed in is not used.
                                    if(completedPlay){
                                        callEvent("{Result:true, EventName:'OnRewardVideoPlayCompleted', EventParam:'" + placementId + "'}");
                                    }

                                }


                                @Override
                                public void OnRewardVideoAdLoaded() {
                                    dismissProgressDialog();
                                    callEvent("{Result:true, EventName:'OnRewardVideoAdLoaded', EventParam:'" + placementId + "'}");

                                }

                                @Override
                                public void OnRewardVideoAdLoadFailed(SSPErrorCode sspErrorCode) {
                                    dismissProgressDialog();
                                    callEvent("{Result:false, EventName:'OnRewardVideoAdLoadFailed', EventParam:'" + placementId + "', ResultMessage:'"+sspErrorCode.getErrorMessage()+"'}");
                                }

                                @Override
                                public void OnRewardVideoAdOpened() {
                                    callEvent("{Result:true, EventName:'OnRewardVideoAdOpened', EventParam:'" + placementId + "'}");
                                }

                                @Override
                                public void OnRewardVideoAdOpenFalied() {
                                    callEvent("{Result:false, EventName:'OnRewardVideoAdOpenFalied', EventParam:'" + placementId + "'}");
                                }

                                @Override
                                public void OnRewardVideoAdClicked() {
                                    callEvent("{Result:true, EventName:'OnRewardVideoAdClicked', EventParam:'" +  placementId + "'}");
                                }

                                @Override
                                public void OnRewardVideoAdClosed() {
                                    callEvent("{Result:true, EventName:'OnRewardVideoAdClosed', EventParam:'" +  placementId + "'}");
                                }
                            });
                            rewardVideoAd.loadAd();
                        }
                    });
                }else{
                    // Same create-or-reuse, listener and load sequence as the init callback, run
                    // at once because the SDK is already initialized.
                    AdPopcornSSPRewardVideoAd rewardVideoAd = null;

                    if(rewardVideoAds.containsKey(placementId)){
                        Logger2.log(ApRewardWebOfferWallActivity.this.context, "ApRewardWebOfferWallActivity", "Offerwall RewardVideo already created : " + placementId, 3);
                        rewardVideoAd = rewardVideoAds.get(placementId);
                    }else{
                        Logger2.log(ApRewardWebOfferWallActivity.this.context, "ApRewardWebOfferWallActivity", "Offerwall RewardVideo create : " + placementId, 3);
                        rewardVideoAd = new AdPopcornSSPRewardVideoAd(ApRewardWebOfferWallActivity.this);
                        rewardVideoAds.put(placementId, rewardVideoAd);
                    }


                    rewardVideoAd.setPlacementAppKey(appKey);
                    rewardVideoAd.setPlacementId(placementId);

                    rewardVideoAd.setRewardVideoAdEventCallbackListener(new IRewardVideoAdEventCallbackListener() {
                        @Override
                        public void OnRewardVideoAdClicked() {

                            callEvent("{Result:true, EventName:'OnRewardVideoAdClicked', EventParam:'" + placementId + "'}");
                        }

                        @Override
                        public void OnRewardVideoAdClosed() {

                            callEvent("{Result:true, EventName:'OnRewardVideoAdClosed', EventParam:'" + placementId + "'}");
                        }

                        @Override
                        public void OnRewardVideoAdLoadFailed(SSPErrorCode arg0) {
                            dismissProgressDialog();
                            callEvent("{Result:false, EventName:'OnRewardVideoAdLoadFailed', EventParam:'" + placementId + "', ResultMessage:'"+arg0.getErrorMessage()+"'}");
                        }

                        @Override
                        public void OnRewardVideoAdLoaded() {
                            dismissProgressDialog();
                            callEvent("{Result:true, EventName:'OnRewardVideoAdLoaded', EventParam:'" + placementId + "'}");
                        }

                        @Override
                        public void OnRewardVideoAdOpenFalied() {
                            callEvent("{Result:false, EventName:'OnRewardVideoAdOpenFalied', EventParam:'" + placementId + "'}");
                        }

                        @Override
                        public void OnRewardVideoAdOpened() {
                            callEvent("{Result:true, EventName:'OnRewardVideoAdOpened', EventParam:'" + placementId + "'}");
                        }

                        @Override
                        public void OnRewardVideoPlayCompleted(int arg0, boolean arg1) {

                            if(arg1){
                                callEvent("{Result:true, EventName:'OnRewardVideoPlayCompleted', EventParam:'" + placementId + "'}");
                            }
                        }
                    });

                    rewardVideoAd.loadAd();
                }



            }else{

                callEvent("{Result:false, EventName:'OnRewardVideoAdLoadFailed', ResultMessage:'RV initialize failed', EventParam:'" +  placementId + "'}");


            }
            // Returning here skips the failure event below, so that event is sent only when
            // something threw.
            return;
        } catch (NoClassDefFoundError | NoSuchMethodError e) {
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached after a linkage error or any other exception; the page gets a load-failed event
        // and the progress dialog is closed.
        callEvent("{Result:false, EventName:'OnRewardVideoAdLoadFailed', ResultMessage:'RV load failed', EventParam:'" +  placementId + "'}");

        dismissProgressDialog();
    }

    /**
     * Bridge call that shows the ad stored for the current campaign's reward-video id. The ad must
     * have been loaded under that same id; a missing entry returns with no event. The listener is
     * replaced so that a completed play also sends campaign completion. An ad that is not ready
     * produces an open-failed event.
     */
    @JavascriptInterface
    public void showRewardVideo(){
        try {
            dismissProgressDialog();
            AdPopcornSSPRewardVideoAd rewardVideoAd = null;


            // The placement comes from the campaign parsed by the last join or check call, not
            // from the id passed to loadRewardVideo, so the two must match for an ad to be found.
            String placementId =     campaign.getRewardVideoId();

            Logger2.log(ApRewardWebOfferWallActivity.this.context, "ApRewardWebOfferWallActivity", "Offerwall RewardVideo show : " + placementId, 3);


            if(this.rewardVideoIntegrated){
                if(rewardVideoAds.containsKey(placementId)){
                    Logger2.log(ApRewardWebOfferWallActivity.this.context, "ApRewardWebOfferWallActivity", "Offerwall RewardVideo already created : " + placementId, 3);
                    rewardVideoAd = rewardVideoAds.get(placementId);
                }else{
                    Logger2.log(ApRewardWebOfferWallActivity.this.context, "ApRewardWebOfferWallActivity", "Offerwall RewardVideo is not created : " + placementId, 3);
                }

                // No event is sent for an unknown placement; the page sees nothing back from this
                // call.
                if(rewardVideoAd == null){
                    return;
                }

                // This listener replaces the one set during loading; it differs only in that a
                // completed play also triggers completion.
                rewardVideoAd.setRewardVideoAdEventCallbackListener(new IRewardVideoAdEventCallbackListener() {
                    @Override
                    public void OnRewardVideoAdClicked() {
                        callEvent("{Result:true, EventName:'OnRewardVideoAdClicked', EventParam:'" + placementId + "'}");
                    }

                    @Override
                    public void OnRewardVideoAdClosed() {
                        callEvent("{Result:true, EventName:'OnRewardVideoAdClosed', EventParam:'" + placementId + "'}");
                    }

                    @Override
                    public void OnRewardVideoAdLoadFailed(SSPErrorCode arg0) {
                        callEvent("{Result:false, EventName:'OnRewardVideoAdLoadFailed', EventParam:'" + placementId + "', ResultMessage:'"+arg0.getErrorMessage()+"'}");
                    }

                    @Override
                    public void OnRewardVideoAdLoaded() {
                        callEvent("{Result:true, EventName:'OnRewardVideoAdLoaded', EventParam:'" + placementId + "'}");
                    }

                    @Override
                    public void OnRewardVideoAdOpenFalied() {
                        callEvent("{Result:false, EventName:'OnRewardVideoAdOpenFalied', EventParam:'" + placementId + "'}");
                    }

                    @Override
                    public void OnRewardVideoAdOpened() {
                        callEvent("{Result:true, EventName:'OnRewardVideoAdOpened', EventParam:'" + placementId + "'}");
                    }

                    @Override
                    public void OnRewardVideoPlayCompleted(int arg0, boolean arg1) {
                        if(arg1){
                            callEvent("{Result:true, EventName:'OnRewardVideoPlayCompleted', EventParam:'" + placementId + "'}");
                            // The key-36 reply then sends the page the reward-video completion
                            // event for type 74.
                            completeSelectedCampaign();
                        }
                    }
                });

                // campaign is already dereferenced above, so in practice only isReady decides
                // between showing and the open-failed event.
                if(rewardVideoAd.isReady() && campaign != null){
                    rewardVideoAd.showAd();

                }else{
                    callEvent("{Result:false, EventName:'OnRewardVideoAdOpenFalied', EventParam:'" + placementId + "'}");
                }

            }else{
                callEvent("{Result:false, EventName:'OnRewardVideoAdOpenFalied', ResultMessage:'RV is not integrated', EventParam:'" + placementId + "'}");
            }
        } catch (NoClassDefFoundError | NoSuchMethodError e) {
        } catch (Exception e) {
        }
    }


    /**
     * Bridge call that parses the campaign JSON, replaces the current campaign and sends a key-0
     * check carrying its auth and the network type; handleCheckCampaignResult takes the reply. A
     * null argument is only logged; any parse or request failure shows the parse-error message.
     */
    @JavascriptInterface
    public void checkCampaign(String jsonParameter) {

        try {
            if (jsonParameter == null) {
                Logger2.log(this.context, "ApRewardWebOfferWallActivity", "checkCampaign jsonParameter is null", 3);
                return;
            }

            Logger2.log(this.context, "ApRewardWebOfferWallActivity", "checkCampaign = " + jsonParameter, 3);


            // The campaign is replaced before the request is sent, so the reply and any follow-up
            // package check work on this campaign.
            campaign = CampaignParser.parse(jsonParameter);
            showProgressDialog(true);


            JSONObject jsonBody = new JSONObject();
            jsonBody.put("auth", campaign.getAuth());
            jsonBody.put("network", SecurityUtils.networkType(this.context));
            apiClient.request(0, getApiUrl(0), jsonBody, this);

        } catch (Exception ex) {
            dismissProgressDialog();
            callEvent("{Result:false, EventName:'normalDialog', ResultMessage:'" + messages.parseErrorMessage + "'}");
        }
    }

    /**
     * Bridge call that parses the campaign and sends a key-36 completion request with the type
     * number, getAuth, a signature over campaign id and auth, the network type and the installer
     * package; handleCompleteRewardResult takes the reply.
     */
    @JavascriptInterface
    public void completeCampaign(String jsonParameter) {
        try {
            if (jsonParameter == null) {
                Logger2.log(this.context, "ApRewardWebOfferWallActivity", "completeCampaign jsonParameter is null", 3);
                return;
            }

            Logger2.log(this.context, "ApRewardWebOfferWallActivity", "completeCampaign = " + jsonParameter, 3);


            campaign = CampaignParser.parse(jsonParameter);
            showProgressDialog(true);

            // Stays null when the campaign has no package name or the lookup throws; org.json's
            // put with a null value removes the key, so the request then carries no installer
            // field.
            String installer = null;
            try {
                String packageName = campaign.getPackageName();
                if (packageName != null && packageName.length() > 0) {
                    installer = this.context.getPackageManager().getInstallerPackageName(packageName);
                }
            } catch (Exception ignore) {
            }


            JSONObject jparam = new JSONObject();

            showProgressDialog(true);

            // Unlike completeSelectedCampaign and executeAppAndReward, this request uses getAuth
            // rather than getAuthKey for both the auth field and the signature.
            jparam.put("participation_type_no", campaign.getParticipationTypeNo());
            jparam.put("auth", campaign.getAuth());
            jparam.put("sign", SecurityUtils.sign(campaign.getCampaignId(), campaign.getAuth()));
            jparam.put("network", SecurityUtils.networkType(context));
            jparam.put("installer", installer);

            apiClient.request(36, getApiUrl(36), jparam, this);

        } catch (Exception ex) {
            dismissProgressDialog();
            callEvent("{Result:false, EventName:'normalDialog', ResultMessage:'" + messages.parseErrorMessage + "'}");
        }
    }

    /**
     * Bridge call that parses the campaign and sends a key-35 join request;
     * handleJoinCampaignResult takes the reply. It needs offerwallManager, which only a fresh
     * start obtains, so on a restarted instance the null access throws and the parse-error message
     * is shown.
     */
    @JavascriptInterface
    public void joinCampaign(String jsonParameter) {
        try {
            if (jsonParameter == null) {
                Logger2.log(this.context, "ApRewardWebOfferWallActivity", "joinCampaign jsonParameter is null", 3);
                return;
            }

            Logger2.log(this.context, "ApRewardWebOfferWallActivity", "joinCampaign = " + jsonParameter, 3);

            campaign = CampaignParser.parse(jsonParameter);
            showProgressDialog(true);

            JSONObject jparam = new JSONObject();
            jparam.put("participation_type_no", campaign.getParticipationTypeNo());
            jparam.put("auth", campaign.getAuth());
            jparam.put("network", SecurityUtils.networkType(context));
            // App key, usn and adid come from the manager's media info, so every join is tied to
            // the current media and user.
            jparam.put("app_key", offerwallManager.getMediaInfo().getAppKey());
            jparam.put("integration_type_no", campaign.getIntegrationType());
            jparam.put("usn", offerwallManager.getMediaInfo().getUsn());
            jparam.put("adid", offerwallManager.getMediaInfo().getAdid());
            jparam.put("point", campaign.getPoint());
            jparam.put("contents_id", campaign.getContentsId());
            jparam.put("custom_param", campaign.getCustomParam());

            apiClient.request(35, getApiUrl(35), jparam, this);

        } catch (Exception ex) {
            ex.printStackTrace();
            dismissProgressDialog();
            callEvent("{Result:false, EventName:'normalDialog', ResultMessage:'" + messages.parseErrorMessage + "'}");
        }
    }
    /**
     * Loads the stored reward total and the day of year the splash was last shown, and sets the
     * dialog theme; onCreate calls it before any dialog so both splash and progress dialogs use
     * this theme.
     */
    private void initSplashReward() {
        // Only the day of year is compared, with no year; the default 0 never matches a real day
        // (1 to 366), so a first run always counts as not shown.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // sp 에 있는 값 불러옴
        totalReward = PreferenceFlags.getInstance().getLong(this.context, "adpopcorn_splash_reward_sp", "adpopcorn_splash_reward_quantity", 0L);
        // 스플래시 노출한 date 가 같으면 true 아니면 false
        if (today == PreferenceFlags.getInstance().getInt(this.context, "adpopcorn_splash_reward_sp", "adpopcorn_splash_reward_imp_day", 0)) {
            splashShownToday = true;
        }
        // Progress and splash dialogs built after this point use this theme; before it they would
        // get the field's initial 0.
        this.dialogTheme = DialogUtils.getTheme(this.context);
    }

    /**
     * Notifies the manager before finishing and disables the exit animation; failures are
     * swallowed so the page gets no reply.
     */
    @JavascriptInterface
    public void closeOfferwall() {
        try {
            Logger2.log(this.context, "ApRewardWebOfferWallActivity", "closeOfferwall", 3);

            if (offerwallManager != null) {
                offerwallManager.onOfferwallClosed(null);
            }
            finish();
            overridePendingTransition(0, 0);
        } catch (Exception ignore) {
        }
    }

    /**
     * Stores agreement and reloads the list page, so the new URL carries agreement=true.
     */
    @JavascriptInterface
    public void onAgreePrivacy() {
        try {
            Logger2.log(this.context, "ApRewardWebOfferWallActivity", "onAgreePrivacy", 3);

            // Stored under the same preference key that loadOfferwall reads for the agreement
            // query parameter.
            PreferenceFlags.getInstance().putBoolean(this.context, "adpopcorn_parameter", "check_user_agreement", true);
            if (offerwallManager != null) {
                offerwallManager.onPrivacyAgreed();
            }
            // The bridge calls this on its own thread; the web view loads only on the main one.
            new Handler(Looper.getMainLooper()).post(() -> loadOfferwall());
        } catch (Exception e) {
        }
    }

    /**
     * Stores the refusal; the manager is notified only when the page passes isWebPage as true.
     */
    @JavascriptInterface
    public void onDisagreePrivacy(boolean isWebPage) {
        try {
            Logger2.log(this.context, "ApRewardWebOfferWallActivity", "onDisagreePrivacy", 3);

            PreferenceFlags.getInstance().putBoolean(this.context, "adpopcorn_parameter", "check_user_agreement", false);
            if (isWebPage && offerwallManager != null) {
                offerwallManager.onPrivacyDisagreed();
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Marks the list as loaded so the splash dismiss listener will not open another progress
     * dialog.
     */
    @JavascriptInterface
    public void onOfferwallLoadSuccess() {
        try {
            Logger2.log(this.context, "ApRewardWebOfferWallActivity", "onOfferwallLoadSuccess", 3);
            offerwallLoaded = true;
            dismissProgressDialog();
        } catch (Exception ignore) {
        }
    }

    /**
     * Failure is treated like success here: the loaded flag is set and the progress dialog closed,
     * so the user is not left behind a spinner.
     */
    @JavascriptInterface
    public void onOfferwallLoadFailed() {
        try {
            Logger2.log(this.context, "ApRewardWebOfferWallActivity", "onOfferwallLoadFailed", 3);
            offerwallLoaded = true;
            dismissProgressDialog();
        } catch (Exception ignore) {
        }
    }

    /**
     * Builds the media parameters from the manager, returns them to the calling script and also
     * sends them as a getParameter event; any failure returns null and sends nothing.
     */
    @JavascriptInterface
    public Object getParameter() {
        try {
            String parameter = offerwallManager.getMediaInfo().buildParameter(this.context).toString();
            Logger2.log(this.context, "ApRewardWebOfferWallActivity", "getParameter : " + parameter, 3);

            // The parameter text is placed inside a single-quoted EventBody string as it is.
            callEvent("{Result:true, EventName:'getParameter', EventBody:'" + parameter + "'}");
            return parameter;
        } catch (Exception ignore) {
            return null;
        }
    }

    /**
     * Stores the raw string as the currency that showSplashRewardDialog reads on a later launch.
     */
    @JavascriptInterface
    public void setRewardCurrency(String jsonParameter) {
        try {
            Logger2.log(this.context, "ApRewardWebOfferWallActivity", "setRewardCurrency : " + jsonParameter, 3);

            PreferenceFlags.getInstance().putString(this.context, "adpopcorn_splash_reward_sp", "adpopcorn_splash_reward_currency", jsonParameter);
        } catch (Exception ignore) {
        }
    }

    /**
     * Stores the total that initSplashReward reads on the next launch to decide whether the splash
     * has anything to show.
     */
    @JavascriptInterface
    public void setTotalReward(long jsonParameter) {
        try {
            Logger2.log(this.context, "ApRewardWebOfferWallActivity", "setTotalReward : " + jsonParameter, 3);

            PreferenceFlags.getInstance().putLong(this.context, "adpopcorn_splash_reward_sp", "adpopcorn_splash_reward_quantity", jsonParameter);
        } catch (Exception ignore) {
        }
    }

    /**
     * Bridge call that launches the campaign's app and then sends a key-36 completion request with
     * getAuthKey and a signature. Launch errors are caught inside, so completion is sent whether
     * or not the app opened.
     */
    @JavascriptInterface
    public void executeAppAndReward() {
        try {
            Logger2.log(this.context, "ApRewardWebOfferWallActivity", "executeAppAndReward", 3);

            String installer = null;
            try {
                // getLaunchIntentForPackage returns null for a package with no launchable
                // activity; the null access then throws into the inner catch, which also leaves
                // installer null.
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(campaign.getPackageName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

                String packageName = campaign.getPackageName();
                if (packageName != null && packageName.length() > 0) {
                    installer = this.context.getPackageManager().getInstallerPackageName(packageName);
                }
            } catch (Exception ignore) {
            }
            // Reached even when the launch failed; the completion reply is then handled as usual
            // by handleCompleteRewardResult.
            JSONObject jparam = new JSONObject();
            jparam.put("participation_type_no", campaign.getParticipationTypeNo());
            jparam.put("auth", campaign.getAuthKey());
            jparam.put("sign", SecurityUtils.sign(campaign.getCampaignId(), campaign.getAuthKey()));
            jparam.put("network", SecurityUtils.networkType(context));
            jparam.put("installer", installer);

            apiClient.request(36, getApiUrl(36), jparam, this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Launches a package in a new task; a missing package gives a null intent, and the resulting
     * exception is swallowed with no event to the page.
     */
    @JavascriptInterface
    public void executeApplication(String packageName) {
        try {
            Logger2.log(this.context, "ApRewardWebOfferWallActivity", "executeApplication", 3);

            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception ignore) { }
    }

    /**
     * Sends the argument as a key-14 request whose reply is ignored; nothing is reported back to
     * the page.
     */
    @JavascriptInterface
    public void tracking(String jsonParameter) {
        try {
            Logger2.log(this.context, "ApRewardWebOfferWallActivity", "tracking = " + jsonParameter, 3);


            // Created here if still missing, so tracking works even when onCreate failed before
            // building the client.
            if (apiClient == null) {
                apiClient = new ApiRequest(this.context);
            }

            apiClient.send(14, jsonParameter, "", new ApiRequest.NetResponseListener() {
                @Override
                public void onNetResponseListener(int i, NetResponse netResponse) {
                }
            });

        } catch (Exception ignore) {
        }
    }

    /**
     * Reports true when at least one target package is installed and no package from the exclusion
     * list is. Example: targets [A, B] with B installed and exclusions [C] not installed gives
     * true; with C installed it gives false. The result event is always sent, false after any
     * exception.
     */
    @JavascriptInterface
    public void checkCampaignPackageTargetList(String[] packageNames, String[] killPackageNames) {
        boolean result = false;
        try {
            Logger2.log(this.context, "ApRewardWebOfferWallActivity", "checkCampaignPackageTargetList", 3);

            String packageName = "";
            // Starts true, so a null target list counts as a match and only the exclusion list
            // decides; an empty list also leaves it true.
            boolean isTarget = true;
            if (packageNames != null) {
                for (int i = 0; i < packageNames.length; i++) {
                    packageName = packageNames[i];
                    isTarget = isPackageInstalled(this.context, packageName);
                    if (isTarget == true)
                        break;
                }
            }

            // an installed package from the exclusion list leaves the result false
            boolean isExcluded = false;
            // The exclusion list is checked only while a target matched, since a non-match already
            // yields false.
            if (killPackageNames != null && isTarget) {
                for (int i = 0; i < killPackageNames.length; i++) {
                    packageName = killPackageNames[i];
                    boolean isPassed = isPackageInstalled(this.context, packageName);
                    if (isPassed == true) {
                        isExcluded = true;
                        break;
                    }
                }
            }

            // result stays false when an excluded package is installed, whatever isTarget holds.
            if (!isExcluded) {
                result = isTarget;
            }

        } catch (Exception ignore) {
        }

        callEvent("{Result:" + result + ", EventName:'checkCampaignPackageTargetList', ResultMessage:'check success'}");
    }

    /**
     * Reports true when any listed package is installed; an empty list gives false, and a null
     * list throws inside the try, so the event carries false.
     */
    @JavascriptInterface
    public void isInstalledPackageList(String[] packageNames) {
        boolean result = false;
        try {
            Logger2.log(this.context, "ApRewardWebOfferWallActivity", "isInstalledPackageList", 3);

            String packageName = "";
            boolean isInstalled = false;
            // Stops at the first installed package, so later entries are not queried.
            for (int i = 0; i < packageNames.length; i++) {
                packageName = packageNames[i];
                isInstalled = isPackageInstalled(this.context, packageName);
                if (isInstalled == true)
                    break;
            }
            result = isInstalled;

        } catch (Exception ignore) {
        }

        callEvent("{Result:" + result + ", EventName:'isInstalledPackageList', ResultMessage:'check success'}");
    }


    /**
     * The argument is parsed directly as a URI and handed to an ACTION_VIEW intent; a launch
     * failure is swallowed. The join handler also calls this for type 43, 46 and 53 URLs.
     */
    @JavascriptInterface
    public void openWebBrowser(String jsonParameter) {
        try {
            Logger2.log(this.context, "ApRewardWebOfferWallActivity", "openWebBrowser = " + jsonParameter, 3);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(jsonParameter));
            context.startActivity(i);
        } catch (Exception ignore) {
        }
    }

    /**
     * getApplicationInfo throws for an unknown package, and any exception, including a null name,
     * is read as not installed.
     */
    private boolean isPackageInstalled(Context context, String packageName) {
        boolean contains = false;

        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            contains = true;
        } catch (Exception e) {
            contains = false;
        }

        return contains;
    }

    @JavascriptInterface
    public void isTestMode(boolean isTestModeIn) {
        testMode = isTestModeIn;
    }

    /**
     * Returns false in multi-window mode or when checkOrientation is false; otherwise it reports
     * whether the configuration is landscape. context must be an Activity because it is cast.
     */
    public boolean isLandscapeMode(Context context, boolean checkOrientation){
        boolean result = false;
        // Multi-window mode forces false before the orientation is read.
        if(activity != null && activity.isInMultiWindowMode() == true)
            return false;

        if (checkOrientation) {
            Configuration config = ((Activity)context).getResources().getConfiguration();
            if (config != null && config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Logs the payload and posts it to the web view, so bridge methods and SDK callbacks on other
     * threads can send events; the text is treated as a script object literal, not as a string.
     */
    public void callEvent(String message) {
        Logger2.log(this.context, "ApRewardWebOfferWallActivity", "callEvent : " + message, 3);
        // evaluateJavascript must run on the web view's thread, which posting to the view
        // guarantees.
        webView.post(() -> dispatchNativeEvent(message));
    }

    /**
     * Builds a script that dispatches a CustomEvent whose detail.data is the body inserted as
     * code. Example: body {Result:true} gives window.dispatchEvent(new CustomEvent("NativeEvent",
     * {detail:{data:{Result:true}}})), which the page reads as event.detail.data.Result.
     */
    private String buildEventScript(String eventName, String jsonBody) {
        StringBuffer sb = new StringBuffer();
        sb.append("window.dispatchEvent(\n");
        sb.append("   new CustomEvent(\"" + eventName + "\", {\n");
        sb.append("           detail: {\n");
        // The body is spliced in unquoted, so it must already be a valid JavaScript expression.
        sb.append("               data: " + jsonBody + "\n");
        sb.append("           }\n");
        sb.append("       }\n");
        sb.append("   )\n");
        sb.append(");");
        return sb.toString();
    }

    /**
     * Evaluates any script on the web view's thread and ignores its result; a null web view makes
     * it a no-op.
     */
    public void callJavascript(final String script) {
        try {
            Logger2.log(this.context, "ApRewardWebOfferWallActivity", "callJavascript = " + script, 3);

            if (webView != null) {
                this.webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.evaluateJavascript(script, null);
                    }
                });
            }
        } catch (Exception ignore) {
        }
    }


    /**
     * Loads the customer-service page on the offerwall domain with the media key; it is the page
     * loaded when the page type is 2.
     */
    private void loadCustomerService() {
        String appKey = offerwallManager.getMediaInfo().getAppKey();

        String url = String.format(ApiConfig.INSTANCE.getAdpopcornOfferwallDomain() + "SDK/cs?mediakey=%s", appKey);

        try {
            webView.loadUrl(url);
        } catch (Exception e) {
        }
    }

    /**
     * Loads the detail page on the offerwall domain with the media key; it is the page loaded when
     * the page type is 1.
     */
    private void loadDetailPage() {
        String appKey = offerwallManager.getMediaInfo().getAppKey();
        String url = String.format(ApiConfig.INSTANCE.getAdpopcornOfferwallDomain() + "SDK/detail?mediakey=%s", appKey);
        try {
            webView.loadUrl(url);
        } catch (Exception e) {
        }
    }

    /**
     * Builds the list URL from the stored agreement flag, the app key, the reward-video flag and
     * the style values, and loads it; it runs on start and again after the privacy agreement.
     */
    private void loadOfferwall() {

        try {
            boolean checkUserAgreement = PreferenceFlags.getInstance().getBoolean(this.context, "adpopcorn_parameter", "check_user_agreement", false);
            String appKey = offerwallManager.getMediaInfo().getAppKey();

            // Refreshed on each load so the query flag and the reward-video bridge calls agree.
            this.rewardVideoIntegrated = this.isRewardVideoIntegrated();

            // %b writes the booleans as true or false, e.g. agreement=false before consent; the
            // colour goes through applyAlpha with 100 and the start tab is written as an integer.
            String uri = String.format(ApiConfig.INSTANCE.getAdpopcornOfferwallDomain() + "SDK/list?mediakey=%s&agreement=%b&isRewardVideoIntegrated=%b&platform=android&offerwallTitle=%s&primaryColor=%s&startTabIndex=%d", appKey, checkUserAgreement, rewardVideoIntegrated, ApRewardStyle.offerwallTitle, CampaignUtils.applyAlpha(ApRewardStyle.mainOfferwallColor, 100), ApRewardStyle.startTabIndex);

            Logger2.log(this.context, "ApRewardWebOfferWallActivity", "loadOfferwall : " + uri, 3);

            webView.loadUrl(uri);
        } catch (Exception e) {
        }

    }

    /**
     * Any save marks the next recreation as a restart, which onResume answers by finishing.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Always true, so any instance rebuilt from saved state closes instead of showing a
            // page without manager state.
            outState.putBoolean("app_restart", true);
        } catch (Exception ignore) {
        }
    }


    /**
     * Order matters: fields and the API client first, then the restart check and intent handling,
     * then the lock-screen flag, the splash state, the content view, and finally the page load
     * chosen by page type. Any exception is only logged, which can leave a blank screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.appRestart = false;
        this.context = this;
        this.offerwallLoaded = false;
        activity = this;
        try {
            messages = AppConfig.getInstance();
            apiClient = new ApiRequest(this.context);

            // Only a bundle written by onSaveInstanceState sets appRestart here.
            if (savedInstanceState != null) {
                this.appRestart = savedInstanceState.getBoolean("app_restart", false);
                Logger2.log(this.context, "ApRewardWebOfferWallActivity", "savedInstanceState >> app_restart : " + this.appRestart, 3);
            }

            // A restarted instance skips this block, so webPageType stays 0 and offerwallManager
            // stays null; the list load then fails inside its own catch and onResume finishes the
            // activity.
            if (this.appRestart == false) {
                Intent intent = getIntent();
                webPageType = intent.getIntExtra("offerwallWebPageType", 0);

                if (webPageType == 1) {
                    String cKey = intent.getStringExtra("cKey");
                }
                // A transparent decor background lets the white web view be the only visible
                // surface.
                getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
                getWindow().setFlags(0x01000000, 0x01000000);
                offerwallManager = TabsHost.getInstance(this.context);
                TabsHost.setCurrentActivity(this);
            }


            // Shows the window over the lock screen only when that preference flag is set.
            if (PreferenceFlags.getInstance().getBoolean(context, "adpopcorn_sdk_flag", "use_flag_show_When_locked_sp", false) == true) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            }

            // Must run before the page-type block, because the splash and progress dialogs below
            // depend on splashShownToday, totalReward and dialogTheme.
            initSplashReward();
            setContentView(createContentView());

            // Each page type loads only its own page; the splash and progress handling apply only
            // to the list.
            if (webPageType == 0) {
                // On a day the splash was not shown, a zero reward total shows neither the splash
                // nor a progress dialog, and the list loads with no overlay.
                if (!splashShownToday) {
                    // 첫 진입일 때 스플래시 ui
                    showSplashRewardDialog();
                } else {
                    showProgressDialog(true);
                }
                loadOfferwall();
            } else if (webPageType == 1) {
                loadDetailPage();
            } else if (webPageType == 2) {
                loadCustomerService();
            }
        } catch (Exception ex) {
            Logger2.log(this.context, "ApRewardWebOfferWallActivity", "onCreate Exception", 3);
        }
    }


    /**
     * Finishing here closes an instance recreated from saved state as soon as it becomes visible.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            if (appRestart) {
                finish();
            }
        } catch (Exception ignore) {
        }
    }


    /**
     * Forwards the pause to the manager; a null manager on a restarted instance throws and is
     * ignored.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            offerwallManager.onPause();
        } catch (Exception ignore) {
        }
    }

    /**
     * Back navigates the web view history first; only at the first page does it finish the
     * activity, notify the manager and disable the exit animation.
     */
    @Override
    public void onBackPressed() {
        try {
            // canGoBack covers every page loaded in this view, including detail pages opened
            // inside the list.
            if (webView != null && webView.canGoBack()) {
                Logger2.log(this.context, "ApRewardWebOfferWallActivity", "onBackPressed : webview canGoBack", 3);
                webView.goBack();
            } else {
                Logger2.log(this.context, "ApRewardWebOfferWallActivity", "onBackPressed", 3);
                super.onBackPressed();

                if (offerwallManager != null) {
                    offerwallManager.onOfferwallClosed(null);
                }
                overridePendingTransition(0, 0);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * A restarted instance does not refresh the manager's state, since it never obtained a
     * manager.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (appRestart == false && offerwallManager != null) {
                offerwallManager.updateState(false);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Clears and detaches the web view on the main thread after the window goes away, so the page
     * stops running and the view leaves its parent.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        try {
            Logger2.log(this.context, "ApRewardWebOfferWallActivity", "onDetachedFromWindow", 3);
            // Posting defers the cleanup until after the current detach callback returns.
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public void run() {
                    try {
                        if (webView != null) {
                            webView.loadUrl("about:blank");
                            webView.clearDisappearingChildren();
                            webView.removeAllViews();

                            if (webView.getParent() != null) {
                                ((ViewGroup) webView.getParent()).removeView(webView);
                            }
                        }
                    } catch (Exception ex) {
                        Logger2.log(ApRewardWebOfferWallActivity.this.context, "ApRewardWebOfferWallActivity", "onDetachedFromWindow" + ex, 3);
                    }
                }
            });

        } catch (Exception ex) {
            Logger2.log(this.context, "ApRewardWebOfferWallActivity", "onDetachedFromWindow" + ex, 3);
        }
    }

    /**
     * Routes replies by request key: 0 to the check handler, 36 to completion, 35 to join and 3 to
     * the package check; other keys, such as the 14 used for tracking, are ignored here.
     */
    @Override
    public void onNetResponseListener(int key, NetResponse nResponse) {
        switch (key) {
            case 0:
                handleCheckCampaignResult(nResponse);
                break;

            case 36:
                handleCompleteRewardResult(nResponse);
                break;

            case 35:
                handleJoinCampaignResult(nResponse);
                break;

            case 3:
                handleCheckPackageResult(nResponse);
                break;
        }
    }

    // Include Layout Method
    private View createContentView() {
        // Builds a frame holding a vertical linear layout whose only child is the web view, both
        // filling the screen.
        FrameLayout frameLayout = new FrameLayout(context);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.addView(linearLayout);

        // Built on the application context rather than the activity.
        webView = new OfferwallWebView(context.getApplicationContext());
        webView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Remote debugging of page contents is switched on only for debuggable builds of the host
        // app.
        WebView.setWebContentsDebuggingEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(this.webViewClient);
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);
        webView.setBackgroundColor(Color.WHITE);
        webView.setOnTouchListener(this.touchListener);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Caching is off and the cache is cleared, so each page load fetches fresh content from
        // the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.clearCache(true);
        // Exposes every @JavascriptInterface method of this activity to page scripts under this
        // name, which the page uses to call the bridge.
        webView.addJavascriptInterface(this, "APRewardOfferwall");


        WebView.setWebContentsDebuggingEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        linearLayout.addView(webView);

        return frameLayout;
    }


    /**
     * Sends a key-36 completion request for the current campaign with getAuthKey, a signature over
     * campaign id and auth key, the network type and the installer package;
     * handleCompleteRewardResult takes the reply. A failure before sending shows the network-error
     * message.
     */
    public void completeSelectedCampaign() {

        try {
            showProgressDialog(true);
            String installer = null;
            try {
                String packageName = campaign.getPackageName();
                if (packageName != null && packageName.length() > 0) {
                    installer = this.context.getPackageManager().getInstallerPackageName(packageName);
                }
            } catch (Exception ignore) {
            }

            showProgressDialog(true);
            JSONObject jparam = new JSONObject();
            // A null installer is dropped by org.json's put, so the request then has no installer
            // field.
            jparam.put("participation_type_no", campaign.getParticipationTypeNo());
            jparam.put("auth", campaign.getAuthKey());
            jparam.put("sign", SecurityUtils.sign(campaign.getCampaignId(), campaign.getAuthKey()));
            jparam.put("network", SecurityUtils.networkType(context));
            jparam.put("installer", installer);
            apiClient.request(36, getApiUrl(36), jparam, this);
        } catch (Exception ex) {

            ex.printStackTrace();

            dismissProgressDialog();

            callEvent("{Result:false, EventName:'normalDialog', ResultMessage:'" + messages.networkErrorMessage + "'}");
        }
    }


    /**
     * Maps a request key to its endpoint: staging addresses in test mode, otherwise the configured
     * API domain plus the path for that key.
     */
    private String getApiUrl(int key) {
        if (testMode) {
            switch (key) {
                case 0:
                    return "https://apapi-staging.adpopcorn.com/ap/v1/sdk/media/checkcampaign";
                case 35:
                    return "https://apapi-staging.adpopcorn.com/ap/v2/sdk/media/join";
                case 36:
                    return "https://apapi-staging.adpopcorn.com/ap/v2/common/conversion/complete";
            }
        } else {
            switch (key) {
                case 0:
                    return ApiConfig.INSTANCE.getAdpopcornApiDomain() + "ap/v1/sdk/media/checkcampaign";
                case 35:
                    return ApiConfig.INSTANCE.getAdpopcornApiDomain() + "ap/v2/sdk/media/join";
                case 36:
                    return ApiConfig.INSTANCE.getAdpopcornApiDomain() + "ap/v2/common/conversion/complete";
            }
        }
        // Any other key, such as 3 or 14, yields an empty string.
        return "";
    }

    /**
     * Setting the field to null makes repeated calls no-ops, so handlers may dismiss freely.
     */
    private void dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // To show progress dialog
    public void showProgressDialog(boolean cancelable) {
        // Always replaces an existing dialog and shows nothing while the activity is finishing;
        // the context is cast to Activity, which onCreate guarantees by setting it to this.
        try {
            dismissProgressDialog();
            if (!((Activity) this.context).isFinishing()) {
                progressDialog = new DialogUtils.ProgressDialog(this.context, dialogTheme);
                progressDialog.setCancelable(cancelable);
                progressDialog.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the reward splash only when it has not been shown today and the stored total is
     * positive, then records today as the display day. With a zero total nothing is recorded, so
     * the check repeats on the next launch.
     */
    private void showSplashRewardDialog() {
        try {
            if (splashShownToday == false) {
                if (totalReward > 0) {
                    String currency = PreferenceFlags.getInstance().getString(this.context, "adpopcorn_splash_reward_sp", "adpopcorn_splash_reward_currency", "");
                    SplashRewardDialog dialog = new SplashRewardDialog(this.context, totalReward, currency, dialogTheme);
                    dialog.show();
                    // If the list has not reported load success or failure when the splash closes,
                    // a progress dialog covers the remaining wait.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface arg0) {
                            if (!offerwallLoaded) {
                                showProgressDialog(true);
                            }
                        }
                    });

                    // Stored only after a splash is actually shown, so days with no reward do not
                    // use up the day's display.
                    int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                    PreferenceFlags.getInstance().putInt(this.context, "adpopcorn_splash_reward_sp", "adpopcorn_splash_reward_imp_day", today);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // loading the SSP class fails when the SSP library is not bundled
    private boolean isRewardVideoIntegrated(){
        // Only a linkage error or other throw leaves this false; merely referencing the class
        // makes it true.
        boolean result = false;
        try {
            Class clazz = AdPopcornSSP.class;
            Logger2.log(this.context, "ApRewardWebOfferWallActivity", "AdPopcornSSP RewardVideo integrated : " + clazz, 3);

            result = true;
        } catch (NoClassDefFoundError | NoSuchMethodError e) {

        } catch (Exception e) {
            result = false;
        }

        return result;
    }
}
