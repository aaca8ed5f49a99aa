/*
 * Loads reward campaigns from a server and shows them as a horizontally paging carousel inside a
 * vertical LinearLayout, optionally under a header with a caption, the formatted total reward and
 * an offerwall shortcut. loadAd sends one request, and every response comes back through
 * onNetResponseListener, which routes it by request id to the load, check or join handler. A
 * successful load builds the views once and later loads only swap the data, then starts an
 * optional timer that advances the pager. Tapping a campaign opens a detail dialog whose join
 * button runs a check request and then a join request, with a loading dialog covering both, and
 * finally opens the returned redirect URL. Results and user actions are reported to the
 * ApNativeRewardEventListener, and failures during check and join are shown in a single reusable
 * alert dialog.
 */
package com.igaworks.adpopcorn.nativead;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.igaworks.adpopcorn.Adpopcorn;
import com.igaworks.adpopcorn.R;
import com.igaworks.adpopcorn.a.ConfigStore;
import com.igaworks.adpopcorn.base.parser.CampaignParser;
import com.igaworks.adpopcorn.base.network.ApiRequest;
import com.igaworks.adpopcorn.activity.dialog.TabsHost;
import com.igaworks.adpopcorn.cores.common.AppConfig;
import com.igaworks.adpopcorn.cores.common.CampaignUtils;
import com.igaworks.adpopcorn.cores.common.DisplayUtils;
import com.igaworks.adpopcorn.cores.common.Logger2;
import com.igaworks.adpopcorn.cores.common.NetworkHelper;
import com.igaworks.adpopcorn.cores.model.Campaign;
import com.igaworks.adpopcorn.cores.model.NetResponse;
import com.igaworks.adpopcorn.nativead.a.CampaignAdapter;
import com.igaworks.adpopcorn.nativead.a.PageMarginDecoration;
import com.igaworks.adpopcorn.renewal.b.CampaignDialog;
import com.igaworks.adpopcorn.style.APSize;

import app.config.ApiConfig;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * InFeed Native Style Integration View
 *
 * @see ApNativeRewardEventListener
 */
public class ApNativeReward extends LinearLayout implements ApiRequest.NetResponseListener {

    /**
     * Log tag and level passed to Logger2 on every log call in this view.
     */
    private static final String TAG = "ApNativeReward";
    private static final int LOG_LEVEL = 3;

    /**
     * Request ids passed to ApiRequest and echoed back as fromWhere, so the single response
     * callback can tell the three requests apart.
     */
    private static final int API_JOIN_CAMPAIGN = 1;
    private static final int API_CHECK_CAMPAIGN = 2;
    private static final int API_GET_AD = 34;

    /**
     * Each endpoint has a full staging URL and a relative path that is appended to the reward SDK
     * domain from ApiConfig when ConfigStore.useStaging is false.
     */
    private static final String STAGING_INFEED_URL = "https://api-staging.rewardsdk.example/ap/v1/sdk/media/NativeRewardInfeed";
    private static final String REAL_INFEED_URL = "ap/v1/sdk/media/NativeRewardInfeed";
    private static final String STAGING_CHECK_URL = "https://api-staging.rewardsdk.example/ap/v1/sdk/media/checkcampaign";
    private static final String REAL_CHECK_URL = "ap/v1/sdk/media/checkcampaign";
    private static final String STAGING_JOIN_URL = "https://api-staging.rewardsdk.example/ap/v1/sdk/media/joincampaign";
    private static final String REAL_JOIN_URL = "ap/v1/sdk/media/joincampaign";

    /**
     * JSON keys read from server responses; Result and ResultCode are read by all three handlers.
     */
    private static final String RESULT = "Result";
    private static final String RESULT_CODE = "ResultCode";
    private static final String RESULT_MSG = "ResultMsg";
    private static final String TOTAL_REWARD_QUANTITY = "TotalRewardQuantity";
    private static final String REDIRECT_URL = "RedirectURL";
    private static final String AUTH = "auth";
    private static final String NETWORK = "network";
    private static final String CHANNEL_CODE = "channel_code";
    /**
     * Sent as channel_code with every join request.
     */
    private static final int MEDIA_CHANNEL_CODE = 7;
    private static final String SDK_EVENT_CLICK_ENGAGEMENT = "media_offerwall_tab_content_engagement";
    private static final String SDK_EVENT_LOAD_NATIVE_INFEED_AD = "load_native_infeed_ad";

    /**
     * Held weakly so the view does not keep its context alive; every get() can return null, and
     * the resulting exceptions are mostly absorbed by the surrounding catch blocks.
     */
    private WeakReference<Context> contextRef;
    private ApiRequest apiRequest;
    private AppConfig appConfig;

    private ApNativeRewardEventListener eventListener;

    /**
     * pager and adapter are created together on the first successful load; adapter being non-null
     * is what tells buildLayout to reuse the views instead of rebuilding them.
     */
    private ViewPager2 pager;
    private List<Campaign> campaigns;
    private CampaignAdapter adapter;
    /**
     * Page targeted by the auto-roll timer; only rollToNextPage and buildLayout change it, while
     * click handlers read pager.getCurrentItem() instead.
     */
    private int pageIndex = 0;
    /**
     * Stays -1 unless setMaxCampaignCount receives a positive value, and is passed as is to
     * CampaignParser.parse.
     */
    private int maxCampaignCount = -1;
    /**
     * Points label in the header, kept so a later load can refresh its text; null when the header
     * is hidden or the shortcut is disabled.
     */
    private TextView pointsView;
    /**
     * Campaign whose detail dialog was opened last; checkCampaign takes its auth value from here.
     */
    private Campaign campaign;
    /**
     * Total reward from the last load response, read even when that load failed, and shown with
     * thousands separators.
     */
    private long totalReward = 0;

    /**
     * At most one of each dialog is referenced at a time; the dismiss helpers clear these
     * references.
     */
    private TabsHost.LoadingDialog loadingDialog;
    private TabsHost.MessageDialog alertDialog;
    private CampaignDialog rewardDialog;

    /**
     * Main-thread handler and the self-reposting task behind auto-rolling, both created lazily by
     * scheduleAutoRolling.
     */
    private Handler handler;
    private Runnable autoRollTask;
    private boolean autoRolling = false;
    /**
     * Auto-roll delay in seconds; values of 0 or less disable the timer in scheduleAutoRolling.
     */
    private int autoRollingTriggerTime = 4;

    /**
     * Header and carousel style defaults; the header values are read only when buildLayout first
     * creates the header, so changing them after the first successful load does not alter the
     * header already shown.
     */
    private String nameText = "참여하고 적립받기";
    private int nameTextColor = Color.parseColor("#191919");
    private boolean enableOfferwallShortcut = true;
    private String offerwallShortcutText = "더 받기";
    private int offerwallShortcutTextColor = Color.parseColor("#292A2E");
    private int offerwallShortcutRewardTextColor = Color.parseColor("#292A2E");
    private int titleTextColor = Color.parseColor("#191919");
    private int titleTextSizeDp = 16;
    private int descTextColor = Color.parseColor("#191919");
    private int descTextSizeDp = 14;
    private boolean ctaBtnLineType = false;
    // -100 means no reward icon is set
    private int rewardIconResourceId = -100;
    /**
     * Icon bounds in dp; with the default 0 x 0 the icon is drawn with zero size unless a size is
     * set.
     */
    private APSize rewardIconResourceSize = new APSize(0, 0);
    private int ctaTextColor = Color.parseColor("#ffffff");
    private int ctaBtnColor = Color.parseColor("#3d5cff");
    private boolean hiddenTopArea = false;
    private int contentsBgColor = Color.parseColor("#ffffff");
    private int contentsLineColor = Color.parseColor("#eeeeee");
    private boolean useCustomShortCutEvent = false;

    /**
     * Both constructors keep the context weakly and force vertical orientation so the header sits
     * above the pager.
     */
    public ApNativeReward(Context context) {
        super(context);
        this.contextRef = new WeakReference<>(context);
        this.setOrientation(LinearLayout.VERTICAL);
    }

    public ApNativeReward(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.contextRef = new WeakReference<>(context);
        this.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Sets the maximum number of campaigns. Values of 0 or less are ignored.
     */
    public void setMaxCampaignCount(int count) {
        // A zero or negative count leaves the previous value, so the field can never return to -1
        // once set.
        if (count > 0) {
            this.maxCampaignCount = count;
        }
    }

    /**
     * 상단의 해더가 렌더링되지 않도록 합니다.
     */
    public void setHiddenTopArea(boolean hidden) {
        this.hiddenTopArea = hidden;
    }

    /**
     * enable this, infeed item will be scrolling itself
     */
    public void setEnableAutoRolling(boolean enabled) {
        this.autoRolling = enabled;
    }

    /**
     * Value setting default is 4.
     * Unit is second. If you want to 3 second set this to 3
     */
    public void setAutoRollingTriggerTime(int autoRollingTriggerTime) {
        // Stored without validation; scheduleAutoRolling multiplies it by 1000, so 3 gives a 3000
        // ms delay and 0 turns the timer off.
        this.autoRollingTriggerTime = autoRollingTriggerTime;
    }

    public void setNameText(String nameText) {
        this.nameText = nameText;
    }

    public void setNameTextColor(int nameTextColor) {
        this.nameTextColor = nameTextColor;
    }

    public void setEnableOfferwallShortcut(boolean enableOfferwallShortcut) {
        this.enableOfferwallShortcut = enableOfferwallShortcut;
    }

    /**
     * When true, openOfferwall skips the built-in offerwall and only notifies the listener.
     */
    public void setUseCustomShortCutEvent(boolean useCustomShortCutEvent) {
        this.useCustomShortCutEvent = useCustomShortCutEvent;
    }

    public void setOfferwallShortcutText(String offerwallShortcutText) {
        this.offerwallShortcutText = offerwallShortcutText;
    }

    public void setOfferwallShortcutTextColor(int offerwallShortcutTextColor) {
        this.offerwallShortcutTextColor = offerwallShortcutTextColor;
    }

    public void setOfferwallShortcutRewardTextColor(int offerwallShortcutRewardTextColor) {
        this.offerwallShortcutRewardTextColor = offerwallShortcutRewardTextColor;
    }

    public void setTitleTextSizeDp(int titleTextSizeDp) {
        this.titleTextSizeDp = titleTextSizeDp;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public void setDescTextSizeDp(int descTextSizeDp) {
        this.descTextSizeDp = descTextSizeDp;
    }

    public void setDescTextColor(int descTextColor) {
        this.descTextColor = descTextColor;
    }

    public void setCtaBtnLineType(boolean ctaBtnLineType) {
        this.ctaBtnLineType = ctaBtnLineType;
    }

    /**
     * Reward icon resource id
     */
    public void setRewardIconResourceId(int rewardIconResourceId) {
        this.rewardIconResourceId = rewardIconResourceId;
    }

    /**
     * Reward icon resource size
     */
    public void setRewardIconResourceSize(APSize rewardIconResourceSize) {
        this.rewardIconResourceSize = rewardIconResourceSize;
    }

    public void setCtaTextColor(int ctaTextColor) {
        this.ctaTextColor = ctaTextColor;
    }

    public void setCtaBtnColor(int ctaBtnColor) {
        this.ctaBtnColor = ctaBtnColor;
    }

    public void setContentsBgColor(int contentsBgColor) {
        this.contentsBgColor = contentsBgColor;
    }

    public void setContentsLineColor(int contentsLineColor) {
        this.contentsLineColor = contentsLineColor;
    }

    public void setNativeRewardEventListener(ApNativeRewardEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Starts loading success, fail listeners will be notify the result
     * {@link ApNativeRewardEventListener#onNativeAdLoadSuccess()}
     * {@link ApNativeRewardEventListener#onNativeAdLoadFailed(ApNativeRewardError)}
     */
    public void loadAd() {
        // Any exception while preparing or sending the request is reported as error 9999; the
        // response itself arrives later in onNetResponseListener.
        try {
            Logger2.log(this.contextRef.get(), TAG, "InFeed Native View loadAd", LOG_LEVEL);
            // Config is refreshed on every load because the error dialogs read their titles,
            // messages and button text from it.
            this.appConfig = AppConfig.getInstance();
            this.appConfig.refresh();

            // One ApiRequest is reused for the load, check and join calls.
            if (apiRequest == null) {
                apiRequest = new ApiRequest(this.contextRef.get());
            }

            // The staging flag picks a full staging URL; otherwise the relative path is joined to
            // the configured domain.
            if (ConfigStore.useStaging) {
                apiRequest.request(API_GET_AD, STAGING_INFEED_URL, this);
            } else {
                apiRequest.request(API_GET_AD, ApiConfig.INSTANCE.getRewardSdkDomain() + REAL_INFEED_URL, this);
            }

            // Load analytics event is sent only while the context is still alive.
            if (contextRef.get() != null) {
                ConfigStore.getInstance(contextRef.get()).sendEvent(SDK_EVENT_LOAD_NATIVE_INFEED_AD, "");
            }
        } catch (Exception e) {
            ApNativeRewardError failed = new ApNativeRewardError(9999, "Unknown exception");
            if (eventListener != null) {
                eventListener.onNativeAdLoadFailed(failed);
            }
        }
    }

    public boolean isEnableAutoRolling() {
        return autoRolling;
    }

    public int getAutoRollingTriggerTime() {
        return autoRollingTriggerTime;
    }

    public String getNameText() {
        return nameText;
    }

    public int getNameTextColor() {
        return nameTextColor;
    }

    public boolean isEnableOfferwallShortcut() {
        return enableOfferwallShortcut;
    }

    public String getOfferwallShortcutText() {
        return offerwallShortcutText;
    }

    public int getOfferwallShortcutTextColor() {
        return offerwallShortcutTextColor;
    }

    public int getOfferwallShortcutRewardTextColor() {
        return offerwallShortcutRewardTextColor;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public int getTitleTextSizeDp() {
        return titleTextSizeDp;
    }

    public int getDescTextColor() {
        return descTextColor;
    }

    public int getDescTextSizeDp() {
        return descTextSizeDp;
    }

    public boolean isCtaBtnLineType() {
        return ctaBtnLineType;
    }

    public int getRewardIconResourceId() {
        return rewardIconResourceId;
    }

    public APSize getRewardIconResourceSize() {
        return rewardIconResourceSize;
    }

    public int getCtaTextColor() {
        return ctaTextColor;
    }

    public int getCtaBtnColor() {
        return ctaBtnColor;
    }

    public boolean isHiddenTopArea() {
        return hiddenTopArea;
    }

    public boolean isUseCustomShortCutEvent() {
        return useCustomShortCutEvent;
    }

    public int getContentsBgColor() {
        return contentsBgColor;
    }

    public int getContentsLineColor() {
        return contentsLineColor;
    }

    /**
     * Dispatches each response by the request id it was sent with; unknown ids are ignored and any
     * exception from a handler is swallowed here.
     */
    @Override
    public void onNetResponseListener(int fromWhere, NetResponse netResponse) {
        try {
            // Each case maps one request id to its handler: 1 is join, 2 is check and 34 is the ad
            // load.
            switch (fromWhere) {
                case API_JOIN_CAMPAIGN:
                    handleJoinCampaignResult(netResponse);
                    break;
                case API_CHECK_CAMPAIGN:
                    handleCheckCampaignResult(netResponse);
                    break;
                case API_GET_AD:
                    handleLoadAdResponse(netResponse);
                    break;
            }
        } catch (Exception e) {
        }
    }


    /**
     * Three outcomes reach the listener: timeout as error 5000, a false Result with the server's
     * code and message, and a true Result that is parsed into campaigns. A null response or an
     * empty body that is not a timeout reports nothing, and a parse or layout exception becomes
     * error 9999.
     */
    private void handleLoadAdResponse(NetResponse netResponse) {
        try {

            // On timeout without a listener the method simply returns, because there is nothing
            // else to do.
            if (netResponse != null && netResponse.isTimeout()) {

                Logger2.log(this.contextRef.get(), TAG, "callbackLoadNativeAd timeout", LOG_LEVEL);

                if (eventListener == null) {
                    return;
                }

                ApNativeRewardError timeout = new ApNativeRewardError(5000, "Server Timeout");
                eventListener.onNativeAdLoadFailed(timeout);

            } else if (netResponse != null && netResponse.getBody().length() > 0) {

                // Each field is read only if present, so a body without ResultCode or ResultMsg
                // still produces an error with code 0 and an empty message.
                JSONObject _result = new JSONObject(netResponse.getBody());

                boolean result = false;
                int resultCode = 0;
                String errorMessage = "";

                if (_result.has(RESULT)) {
                    result = _result.getBoolean(RESULT);
                }

                if (_result.has(RESULT_CODE)) {
                    resultCode = _result.getInt(RESULT_CODE);
                }

                if (_result.has(RESULT_MSG)) {
                    errorMessage = _result.getString(RESULT_MSG);
                }

                // Parsed as int and widened into the long field.
                if (_result.has(TOTAL_REWARD_QUANTITY)) {
                    totalReward = _result.getInt(TOTAL_REWARD_QUANTITY);
                }

                // A true Result with a null parse result is reported as error 1000 rather than
                // success.
                if (result) {
                    Logger2.log(this.contextRef.get(), TAG, "callbackLoadNativeAd Infeed success", LOG_LEVEL);

                    // maxCampaignCount is handed to the parser unchanged, including its -1
                    // default.
                    campaigns = CampaignParser.parse(this.contextRef.get(), netResponse.getBody(), maxCampaignCount);
                    if (campaigns != null) {
                        buildLayout();

                        if (eventListener != null) {
                            eventListener.onNativeAdLoadSuccess();
                        }
                    } else {
                        Logger2.log(this.contextRef.get(), TAG, "callbackLoadNativeAd Infeed success, but no Ad", LOG_LEVEL);
                        ApNativeRewardError noAd = new ApNativeRewardError(1000, "Can not find available campaign");

                        if (eventListener != null) {
                            eventListener.onNativeAdLoadFailed(noAd);
                        }
                    }

                    // Runs after both the success and no-ad branches; with fewer than two
                    // campaigns the first roll step posts nothing further.
                    scheduleAutoRolling();
                } else {
                    Logger2.log(this.contextRef.get(), TAG, "callbackLoadNativeAd Infeed fail", LOG_LEVEL);
                    // The server's own code and message are forwarded as the error.
                    ApNativeRewardError error = new ApNativeRewardError(resultCode, errorMessage);

                    if (eventListener != null) {
                        eventListener.onNativeAdLoadFailed(error);
                    }
                }
            }

        } catch (Exception e) {
            // After a parse or layout exception, failure 9999 is reported only when a listener is
            // set.
            e.printStackTrace();

            if (eventListener != null) {
                ApNativeRewardError unknown = new ApNativeRewardError(9999, "Unknown exception");
                eventListener.onNativeAdLoadFailed(unknown);
            }
        }
    }

    /**
     * Starts or restarts the auto-roll chain; it needs autoRolling on and a positive delay,
     * otherwise it only logs.
     */
    private void scheduleAutoRolling() {
        try {
            if (autoRolling) {
                if (autoRollingTriggerTime > 0) {
                    Logger2.log(this.contextRef.get(), TAG, "Enable autoRolling : " + autoRollingTriggerTime,
                            LOG_LEVEL);

                    // Posting to the main looper keeps pager updates on the UI thread wherever
                    // this is called from.
                    if (handler == null) {
                        handler = new Handler(Looper.getMainLooper());
                    }

                    // The task is created once and reused, which lets removeCallbacks below find
                    // the pending post.
                    if (autoRollTask == null) {
                        autoRollTask = new Runnable() {
                            @Override
                            public void run() {
                                rollToNextPage(autoRollingTriggerTime * 1000);
                            }
                        };
                    }

                    // Removing before posting keeps a single pending roll even when this runs
                    // again on reattach or reload; without it two chains would advance the pager
                    // twice as fast.
                    handler.removeCallbacks(autoRollTask);
                    handler.postDelayed(autoRollTask, autoRollingTriggerTime * 1000);

                } else {
                    Logger2.log(this.contextRef.get(), TAG, "autoRolling time 0", LOG_LEVEL);
                }
            } else {
                Logger2.log(this.contextRef.get(), TAG, "Disable autoRolling", LOG_LEVEL);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Advances one page, wrapping to the first after the last, and reposts itself after mailSec
     * milliseconds; with three campaigns and pageIndex 2, the index becomes 3, wraps to 0 and the
     * pager shows the first page.
     */
    private void rollToNextPage(int mailSec) {
        try {
            // The increment happens before the size check, so the index may briefly equal the size
            // until it wraps.
            pageIndex++;

            // With null, empty or single-item data nothing is posted and the chain ends.
            if (campaigns != null && campaigns.size() > 1) {
                if (pageIndex >= campaigns.size()) {
                    this.pageIndex = 0;
                }

                pager.setCurrentItem(pageIndex);

                // Reposting here, not in scheduleAutoRolling, is what keeps the rolling going page
                // after page.
                handler.postDelayed(autoRollTask, mailSec);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts rolling on reattach only if a load already created the task; before the first load
     * there is nothing to resume.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoRollTask != null) {
            scheduleAutoRolling();
        }
    }

    /**
     * Removes the pending roll so the handler stops moving the pager of a detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (handler != null && autoRollTask != null) {
            handler.removeCallbacks(autoRollTask);
        }
        super.onDetachedFromWindow();
    }

    /**
     * The first call builds the header and pager; later calls only reset the pager to page 0, swap
     * in the new campaigns and refresh the points text. The context must be an Activity because of
     * the cast below; otherwise the exception reaches the load handler and becomes error 9999.
     */
    private void buildLayout() {
        // Reuse path: the views already exist, so nothing is added again and the method returns
        // early.
        if (adapter != null) {
            pager.setCurrentItem(0);

            adapter.setCampaigns(campaigns);
            pageIndex = 0;
            adapter.notifyDataSetChanged();

            // DecimalFormat with ###,### groups thousands, so 1234567 shows as 1,234,567; on
            // failure the raw number is used.
            String formattedTotalReward;
            try {
                DecimalFormat formatter = new DecimalFormat("###,###");
                formattedTotalReward = formatter.format(totalReward);
            } catch (Exception e) {
                formattedTotalReward = totalReward + "";
            }

            if (pointsView != null) {
                CampaignUtils.applyText(pointsView, formattedTotalReward, 14,
                        offerwallShortcutRewardTextColor, null, 0, 1,
                        TextUtils.TruncateAt.END, true);
            }

            return;
        }

        // Header width is the screen width minus 40 dp; on a 1080 px screen at density 3 that is
        // 1080 - 120 = 960 px.
        DisplayUtils.updateScreenSize((Activity) this.contextRef.get());
        int width = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(this.contextRef.get(), 40);

        Drawable rewardIconDrawable = null;

        // -100 means no icon, leaving the drawable null.
        if (getRewardIconResourceId() != -100) {
            rewardIconDrawable = this.contextRef.get().getResources().getDrawable(getRewardIconResourceId());
        }

        // Header row: a caption taking the remaining width by weight 1, then the points label,
        // shortcut text and more icon, all three of which open the offerwall.
        if (!hiddenTopArea) {
            LinearLayout header = new LinearLayout(this.contextRef.get());
            LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(width, DisplayUtils.dpToPx(this.contextRef.get(), 19));
            headerParams.gravity = Gravity.CENTER;
            headerParams.bottomMargin = DisplayUtils.dpToPx(this.contextRef.get(), 12);
            header.setLayoutParams(headerParams);
            header.setOrientation(LinearLayout.HORIZONTAL);
            header.setGravity(Gravity.CENTER);
            this.addView(header);

            TextView name = new TextView(this.contextRef.get());
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams
                    (0,
                            LinearLayout.LayoutParams.MATCH_PARENT, 1);

            nameParams.rightMargin = DisplayUtils.dpToPx(this.contextRef.get(), 8);
            name.setLayoutParams(nameParams);
            name.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            header.addView(name);
            CampaignUtils.applyText(name, nameText, 16, nameTextColor, null,
                    0, 1, TextUtils.TruncateAt.END, false);

            // pointsView exists only in this branch, so it stays null when the shortcut or the
            // header is off.
            if (enableOfferwallShortcut) {
                pointsView = new TextView(this.contextRef.get());
                LinearLayout.LayoutParams pointsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                pointsView.setLayoutParams(pointsParams);
                pointsView.setGravity(Gravity.RIGHT | Gravity.CENTER);
                // The points label, shortcut text and more icon all share openOfferwall.
                pointsView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openOfferwall();
                    }
                });

                // Same grouping as the reuse path, so both show the total the same way.
                String formattedTotalReward;
                try {
                    DecimalFormat formatter = new DecimalFormat("###,###");
                    formattedTotalReward = formatter.format(totalReward);
                } catch (Exception e) {
                    formattedTotalReward = totalReward + "";
                }

                CampaignUtils.applyText(pointsView, formattedTotalReward, 14,
                        offerwallShortcutRewardTextColor, null, 0, 1,
                        TextUtils.TruncateAt.END, true);

                header.addView(pointsView);

                TextView shortcutText = new TextView(this.contextRef.get());
                LinearLayout.LayoutParams shortcutParams = new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.MATCH_PARENT);

                shortcutParams.leftMargin = DisplayUtils.dpToPx(this.contextRef.get(), 4);
                shortcutText.setLayoutParams(shortcutParams);
                shortcutText.setGravity(Gravity.RIGHT | Gravity.CENTER);
                shortcutText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openOfferwall();
                    }
                });
                CampaignUtils.applyText(shortcutText, offerwallShortcutText, 14,
                        offerwallShortcutTextColor, null, 0, 1,
                        TextUtils.TruncateAt.END, false);
                header.addView(shortcutText);

                // 16 by 17 dp icon tinted with the shortcut text color through SRC_ATOP so it
                // matches the text.
                ImageView moreIcon = new ImageView(this.contextRef.get());
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams
                        (DisplayUtils.dpToPx(this.contextRef.get(), 16),
                                DisplayUtils.dpToPx(this.contextRef.get(), 17));

                iconParams.leftMargin = DisplayUtils.dpToPx(this.contextRef.get(), 2);
                iconParams.gravity = Gravity.TOP;

                moreIcon.setLayoutParams(iconParams);
                moreIcon.setScaleType(ImageView.ScaleType.FIT_XY);
                moreIcon.setImageResource(R.drawable.ap_reward_native_more_2);
                moreIcon.setColorFilter(offerwallShortcutTextColor, PorterDuff.Mode.SRC_ATOP);
                moreIcon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openOfferwall();
                    }
                });

                // Puts the reward icon to the left of the points text with 4 dp padding; when no
                // icon id was set the drawable is null, setBounds throws and the empty catch
                // leaves the label without an icon.
                try {
                    if (pointsView != null) {
                        rewardIconDrawable.setBounds(0, 0, DisplayUtils.dpToPx(this.contextRef.get(), rewardIconResourceSize.width),
                                DisplayUtils.dpToPx(this.contextRef.get(), rewardIconResourceSize.height));
                        pointsView.setCompoundDrawables(rewardIconDrawable, null, null, null);
                        pointsView.setCompoundDrawablePadding(DisplayUtils.dpToPx(this.contextRef.get(), 4));
                    }
                } catch (Exception e) {
                }

                header.addView(moreIcon);
            }
        }

        // Pager is 82 dp tall and fills the width.
        pager = new ViewPager2(this.contextRef.get());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams
                (FrameLayout.LayoutParams.MATCH_PARENT,
                        DisplayUtils.dpToPx(this.contextRef.get(), 82));

        pager.setLayoutParams(params);

        // The adapter receives campaignClickListener and this view, so item taps come back to the
        // listener below.
        adapter = new CampaignAdapter(this.contextRef.get(), campaigns, campaignClickListener, this);
        pager.setAdapter(adapter);
        // Keeps up to three pages on each side laid out so neighbours are ready while swiping or
        // rolling.
        pager.setOffscreenPageLimit(3);
        // marginDx is 20 dp plus 10 dp; at density 2 that is 60 px.
        final int pageSideMarginPx = DisplayUtils.dpToPx(this.contextRef.get(), 10);
        final int marginDx = DisplayUtils.dpToPx(this.contextRef.get(), 20) + pageSideMarginPx;

        // Shifts each page left in proportion to its position, so the next page at position 1
        // moves 60 px toward the current one at density 2 and its edge stays visible.
        pager.setPageTransformer(new ViewPager2.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                page.setTranslationX(-marginDx * position);
            }
        });

        PageMarginDecoration itemDecoration = new PageMarginDecoration(DisplayUtils.dpToPx(this.contextRef.get(), 20));
        pager.addItemDecoration(itemDecoration);

        this.addView(pager);
        pageIndex = 0;
    }

    /**
     * Given to the campaign dialog as its join button action; it checks whatever page the pager
     * shows at click time.
     */
    public View.OnClickListener joinClickListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {
            if (pager != null) {
                int index = pager.getCurrentItem();
                checkCampaign(index);
            }
        }
    };

    /**
     * Opens the detail dialog for the page the pager shows and records that campaign for the later
     * check request; any exception, such as an index past the list, is only printed.
     */
    public View.OnClickListener campaignClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                // The current item is read at tap time, so it follows both swipes and
                // auto-rolling.
                int index = pager.getCurrentItem();

                // Stored in the field so checkCampaign and the check handler use the same
                // campaign.
                campaign = campaigns.get(index);
                rewardDialog = new CampaignDialog(contextRef.get(), TabsHost.getDialogTheme(contextRef.get()), campaign, appConfig, isLandscape(contextRef.get()), joinClickListener, true);
                rewardDialog.show();

                // Clears the reference on dismiss so a closed dialog is not held.
                rewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface arg0) {
                        if (rewardDialog != null) {
                            rewardDialog = null;
                        }
                    }
                });

                if (eventListener != null) {
                    eventListener.onCampaignClicked();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * First step of joining: validates the index, shows the loading dialog and sends the check
     * request with the campaign's auth and the network name. An index outside the list throws, and
     * the catch shows the default error dialog.
     */
    private void checkCampaign(int index) {
        try {
            // Null data or a null entry at the index only logs, before any dialog is shown.
            if (campaigns == null || campaigns.get(index) == null) {
                Logger2.log(this.contextRef.get(), TAG, "JoinCampaign failed", LOG_LEVEL);
                return;
            } else {
                Logger2.log(this.contextRef.get(), TAG, "JoinCampaign", LOG_LEVEL);
            }

            if (apiRequest == null) {
                apiRequest = new ApiRequest(this.contextRef.get());
            }

            showLoadingDialog();

            // Auth comes from the field set when the dialog opened, not from campaigns.get(index).
            JSONObject params = new JSONObject();

            params.put("auth", campaign.getAuth());
            params.put("network", NetworkHelper.getNetworkName(this.contextRef.get()));

            // The check response is handled in handleCheckCampaignResult via request id 2.
            if (ConfigStore.useStaging) {
                apiRequest.request(API_CHECK_CAMPAIGN, STAGING_CHECK_URL, params, this);
            } else {
                apiRequest.request(API_CHECK_CAMPAIGN, ApiConfig.INSTANCE.getRewardSdkDomain() + REAL_CHECK_URL, params, this);
            }
        } catch (Exception e) {
            // A failure before the request is sent shows the default error title and message.
            Logger2.log(this.contextRef.get(), TAG, "JoinCampaign failed : " + e.toString(), LOG_LEVEL);
            showErrorDialog(appConfig.defaultErrorTitle, appConfig.errorMessage);
        }
    }

    /**
     * Shown only when the Activity is not finishing; the cast fails for a non-Activity context,
     * and the empty catch then skips the dialog.
     */
    private void showLoadingDialog() {
        try {
            // Not cancelable, so it stays up until a response handler dismisses it.
            if (!((Activity) contextRef.get()).isFinishing()) {
                loadingDialog = new TabsHost.LoadingDialog(contextRef.get(), TabsHost.getDialogTheme(contextRef.get()));
                loadingDialog.setCancelable(false);
                loadingDialog.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Safe to call repeatedly; the null check makes later calls no-ops.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * On a true Result, sends the join request with the Auth value from this response and leaves
     * the loading dialog open for it; every other outcome dismisses it and shows an error.
     */
    private void handleCheckCampaignResult(NetResponse netResponse) {
        try {
            // Timeout shows the generic error title and message.
            if (netResponse != null && netResponse.isTimeout()) {
                dismissLoadingDialog();
                showErrorDialog(appConfig.errorTitle, appConfig.errorMessage);
            } else if (netResponse != null && netResponse.getBody().length() > 0) {
                try {
                    Logger2.log(this.contextRef.get(), TAG, "callbackCheckCampaign result = " + netResponse.getBody(), LOG_LEVEL);

                    // ResultCode and Result are required here; a body missing either throws
                    // JSONException and shows the generic error.
                    JSONObject _result = new JSONObject(netResponse.getBody());
                    int resultCode = _result.getInt(RESULT_CODE);
                    boolean result = _result.getBoolean(RESULT);
                    // The engagement event carries the selected campaign's event key and is sent
                    // before the join request.
                    if (result) {
                        String auth = _result.getString("Auth");

                        if (contextRef.get() != null) {
                            ConfigStore.getInstance(contextRef.get()).sendEvent(SDK_EVENT_CLICK_ENGAGEMENT, campaign.getEventKey());
                        }

                        // The join request is built from the Auth value returned by this check,
                        // not the campaign's original auth.
                        JSONObject params = new JSONObject();
                        params.put(AUTH, auth);
                        params.put(NETWORK, NetworkHelper.getNetworkName(this.contextRef.get()));
                        // Channel code 7 is fixed for every join from this view.
                        params.put(CHANNEL_CODE, MEDIA_CHANNEL_CODE);

                        if (ConfigStore.useStaging) {
                            apiRequest.request(API_JOIN_CAMPAIGN, STAGING_JOIN_URL, params, this);
                        } else {
                            apiRequest.request(API_JOIN_CAMPAIGN, ApiConfig.INSTANCE.getRewardSdkDomain() + REAL_JOIN_URL, params, this);
                        }
                    } else {
                        // A failed check with code 2000 shows the code-specific message; any other
                        // code shows the fallback message.
                        dismissLoadingDialog();
                        String errorTitle;
                        String errorMsg;
                        if (resultCode == 2000) {
                            errorTitle = appConfig.defaultErrorTitle;
                            errorMsg = appConfig.codeErrorMessage;
                        } else {
                            errorTitle = appConfig.errorTitle;
                            errorMsg = appConfig.fallbackErrorMessage;
                        }

                        showErrorDialog(errorTitle, errorMsg);
                    }
                } catch (JSONException e) {
                    // Malformed JSON ends the flow with the generic error.
                    dismissLoadingDialog();
                    showErrorDialog(appConfig.errorTitle, appConfig.errorMessage);
                    e.printStackTrace();
                }
            } else {
                // A null response or empty body shows the default error.
                dismissLoadingDialog();
                showErrorDialog(appConfig.defaultErrorTitle, appConfig.defaultErrorMessage);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Final step of joining: on a true Result, opens RedirectURL with a VIEW intent and refreshes
     * the adapter; on a false Result, codes 999 and 1000 show the configured join message and
     * other codes show the server's message.
     */
    private void handleJoinCampaignResult(NetResponse netResponse) {
        try {
            // Timeout is treated like the check timeout.
            if (netResponse != null && netResponse.isTimeout()) {
                dismissLoadingDialog();
                showErrorDialog(appConfig.errorTitle, appConfig.errorMessage);
            } else if (netResponse != null && netResponse.getBody().length() > 0) {
                try {
                    Logger2.log(this.contextRef.get(), TAG, "callbackJoinCampaign result = " + netResponse.getBody(), LOG_LEVEL);

                    // Result, ResultMsg and ResultCode are required; a missing one throws and
                    // falls to the generic error below.
                    JSONObject _result = new JSONObject(netResponse.getBody());
                    boolean result = _result.getBoolean(RESULT);
                    String resultMsg = _result.getString(RESULT_MSG);
                    int resultCode = _result.getInt(RESULT_CODE);
                    // Left empty when RedirectURL is absent or JSON null.
                    String redirectURL = "";

                    if (_result.has(REDIRECT_URL)) {
                        if (!_result.isNull(REDIRECT_URL)) {
                            redirectURL = _result.getString(REDIRECT_URL);
                        }
                    }

                    // The loading dialog opened in checkCampaign is closed only here or on the
                    // error branches.
                    if (result) {
                        Logger2.log(this.contextRef.get(), TAG, "callbackJoinCampaign success, redirectURL = " + redirectURL, LOG_LEVEL);
                        dismissLoadingDialog();

                        // NEW_TASK lets startActivity work when the stored context is not an
                        // Activity.
                        Intent i = new Intent("android.intent.action.VIEW");
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.setData(Uri.parse(redirectURL));
                        this.contextRef.get().startActivity(i);
                        // Rebinds the data and refreshes the item at pageIndex, the auto-roll
                        // position.
                        adapter.setCampaigns(campaigns);
                        adapter.notifyItemChanged(pageIndex);
                    } else {
                        dismissLoadingDialog();
                        // Codes 999 and 1000 get the configured message instead of the server
                        // text.
                        if (resultCode == 999 || resultCode == 1000) {
                            showErrorDialog(appConfig.joinErrorTitle, appConfig.joinErrorMessage);
                        } else {
                            showErrorDialog(appConfig.joinErrorTitle, resultMsg);
                        }
                    }

                } catch (Exception e) {
                    // Any exception, including one from startActivity, shows the generic error.
                    dismissLoadingDialog();
                    showErrorDialog(appConfig.errorTitle, appConfig.errorMessage);
                    e.printStackTrace();
                }
            } else {
                // A null response or empty body shows the default error.
                dismissLoadingDialog();
                showErrorDialog(appConfig.defaultErrorTitle, appConfig.defaultErrorMessage);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows a single non-cancelable alert whose button closes it; title and message come from the
     * caller and the button text from appConfig.
     */
    private void showErrorDialog(String title, String message) {
        // Closing the loading dialog and any earlier alert first keeps at most one alert on
        // screen.
        dismissLoadingDialog();
        dismissAlertDialog();

        // appConfig must already be set by loadAd, since the button text comes from it.
        String buttonText = appConfig.buttonText;

        try {
            // Button click dismisses through dismissAlertDialog so the field is cleared too.
            alertDialog = new TabsHost.MessageDialog(this.contextRef.get(), TabsHost.getDialogTheme(this.contextRef.get()), title, message, Color.parseColor("#ffffff"), buttonText, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissAlertDialog();
                }
            }, isLandscape(this.contextRef.get()), false);

            // Neither back nor an outside tap closes it; only the button does.
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * The reference is cleared only if the dialog was showing; an alert that is not showing keeps
     * its reference until replaced.
     */
    private void dismissAlertDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    /**
     * Returns false for a non-Activity context, since the failing cast is caught, or when
     * orientation is not landscape.
     */
    private boolean isLandscape(Context context) {
        try {
            // Resources are read through the Activity so the current configuration is used.
            Activity activity = (Activity) context;
            Configuration configuration = activity.getResources().getConfiguration();

            if (configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                return true;
            }
        } catch (Exception e) {

        }

        return false;
    }

    /**
     * Shared action of the three header views.
     */
    private void openOfferwall() {
        // With the custom flag set, the built-in offerwall is skipped and the host app handles the
        // click.
        if (!useCustomShortCutEvent) {
            Adpopcorn.openOfferwall(this.contextRef.get());
        }

        // The listener is told in both modes, so custom handling relies on this callback.
        if (eventListener != null) {
            eventListener.onShortcutClicked();
        }
    }
}
