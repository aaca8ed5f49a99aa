/*
 * Holds one process-wide offerwall configuration and turns it into either an embedded view or a
 * launched activity. init saves the pub and user keys, starts a one-shot battery read and builds
 * the UserInfo config, so it must run before the other methods, since config is null until then.
 * The setter methods write into config's view info. Each launch path first normalizes those values
 * with prepareSession, and for activities also with applyDeviceSettings, then picks a screen by
 * the pub key saved in prefs. The view that is built is kept in currentView so refreshOfferwall
 * and destroyView can reach it later.
 */
package com.eltetec.offerwall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.eltetec.offerwall.core.TabPagerAdapter;
import com.eltetec.offerwall.core.PointRequester;
import com.eltetec.offerwall.core.EltetecPrefs;
import com.eltetec.offerwall.core.ViewCallback;
import com.eltetec.offerwall.core.AdNetworkChecks;
import com.eltetec.offerwall.core.OfferPageFragment;
import com.eltetec.offerwall.core.OfferSecondPageFragment;
import com.eltetec.offerwall.core.BridgeViewModel;
import com.eltetec.offerwall.core.ToastUtils;
import com.eltetec.offerwall.core.OfferwallUtils;
import com.eltetec.offerwall.core.UserInfo;
import com.eltetec.offerwall.core.FilterTabAdapter;
import com.eltetec.offerwall.core.IbkTabAdapter;
import com.eltetec.offerwall.core.TicketTabAdapter;
import com.eltetec.offerwall.core.KnowledgeBaseTabAdapter;
import com.eltetec.offerwall.core.ContactDialog;
import com.eltetec.offerwall.core.TmonetOfferwallPage;
import com.eltetec.offerwall.core.BaseDialogFragment;
import com.eltetec.offerwall.core.DeviceIdProvider;
import com.eltetec.offerwall.core.ToomicsFooterAdapter;
import com.eltetec.offerwall.core.OfferFooterAdapter;
import com.eltetec.offerwall.ui.base.OfferwallBaseView;
import com.eltetec.offerwall.ui.bridge.custom.lg.EltetecLgBridgeActivity;
import com.eltetec.offerwall.ui.common.impl.EltetecCloseImpl;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultDetailActivity;
import com.eltetec.offerwall.ui.custom.basic_category.EltetecCategoryActivity;
import com.eltetec.offerwall.ui.custom.comico.EltetecComicoActivity;
import com.eltetec.offerwall.ui.custom.fanplus.EltetecFanPlusActivity;
import com.eltetec.offerwall.ui.custom.hana.EltetecHanaActivity;
import com.eltetec.offerwall.ui.custom.ibk.EltetecIBKActivity;
import com.eltetec.offerwall.ui.custom.kbpay.EltetecKbPayActivity;
import com.eltetec.offerwall.ui.custom.lezhin.EltetecLezhinActivity;
import com.eltetec.offerwall.ui.custom.lpoint.EltetecLpointActivity;
import com.eltetec.offerwall.ui.custom.thessen.EltetecTheSsenActivity;
import com.eltetec.offerwall.ui.custom.tmonet.EltetecTmonetActivity;
import com.eltetec.offerwall.ui.custom.toomics.EltetecToomicsActivity;
import com.eltetec.offerwall.ui.ticket.custom.basic.EltetecDefaultTicketActivity;
import com.eltetec.offerwall.ui.ticket.custom.basic.EltetecDefaultTicketTermActivity;
import com.eltetec.offerwall.ui.ticket.custom.kt.EltetecKtTicketActivity;
import com.eltetec.offerwall.ui.ticket.custom.kt.EltetecKtTicketTermActivity;
import com.eltetec.offerwall.util.point.impl.EltetecAdPointImpl;
import com.eltetec.offerwall.util.point.model.EltetecAdPointInfo;

import constants.OfferwallDefaults;

import java.util.Objects;

public class EltetecOfferwall {
    /**
     * Style values accepted by setDarkMode and stored through setStyle; group C devices have LIGHT
     * forced on them in applyDeviceSettings.
     */
    public static final int AUTO = 0;
    public static final int LIGHT = 1;
    public static final int DARK = 2;
    /**
     * Offerwall type values passed to setOfferwallType, which stores them with setGap;
     * prepareSession treats BAR_TYPE differently from every other value.
     */
    public static final int BAR_TYPE = 1;
    public static final int BAR_PREMIUM_TYPE = 2;
    public static final int PREMIUM_TYPE = 3;
    /**
     * Created lazily by getInstance and never reset, so config and currentView live as long as the
     * process does.
     */
    private static EltetecOfferwall instance;
    /**
     * Null until init runs; every setter and launch path shares it, and it is passed whole as an
     * intent extra under UserInfo.TAG.
     */
    private UserInfo config;
    /**
     * Replaced on every successful getEltetecOfferwallView call, so refresh and destroy act only
     * on the most recent view.
     */
    private OfferwallBaseView currentView;
    // Reads the battery state once and then unregisters itself.
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent or null action is ignored and leaves the receiver registered;
            // otherwise the receiver unregisters itself even when the action is not
            // ACTION_BATTERY_CHANGED.
            if (intent != null && intent.getAction() != null) {
                try {
                    if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                        // Produces one comma-separated key:value string, for example level 85 on
                        // AC power gives a fragment like level:85,plugged:AC,present:true among
                        // the other fields.
                        String batteryInfo =
                                "health:" + intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0)
                                        + ",icon:" + intent.getIntExtra(BatteryManager.EXTRA_ICON_SMALL, 0)
                                        + ",level:" + intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
                                        + ",plugged:" + getPluggedTypeName(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0))
                                        + ",present:" + intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false)
                                        + ",scale:" + intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0)
                                        + ",status:" + intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0)
                                        + ",technology:" + intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY)
                                        + ",temperature:" + intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)
                                        + ",voltage:" + intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);

                        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers
                        // the last known value without waiting for a change; the null check drops
                        // that value if config has not been created yet.
                        if (config != null) {
                                config.setBattery(batteryInfo);
                                config.setPlugged(getPluggedTypeName(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)));
                                config.setPresent(String.valueOf(intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false)));
                            }
                    }

                    // Sits inside the try, so an exception while reading extras or calling the
                    // setters skips the unregister and leaves the receiver registered.
                    context.unregisterReceiver(this);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Treats a max line count below 1 as unset: for example 0 becomes 1 and the image URL is
     * replaced with the default, while values of 1 or more leave both untouched.
     */
    private void ensureDefaultSettings() {
        if (config.getViewInfo().getMaxLines() < 1) {
            config.getViewInfo().setImageUrl(OfferwallDefaults.IMAGE_URL);
            config.getViewInfo().setMaxLines(1);
        }
    }

    /**
     * Only AC and USB get names; unplugged (0), wireless and any other value all map to Unknown.
     */
    private String getPluggedTypeName(int pluggedType) {
        switch (pluggedType) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                return "AC";
            case BatteryManager.BATTERY_PLUGGED_USB:
                return "USB";
            default:
                return "Unknown";

        }
    }

    /**
     * Runs after prepareSession in both activity paths and overrides what it set. The group checks
     * are tested in order and only the first match applies, so a device in both group G and group
     * F gets only the first branch.
     */
    private void applyDeviceSettings(Context context) {
        if (AdNetworkChecks.isGroupG(context) || AdNetworkChecks.isGroupB(context) || AdNetworkChecks.isGroupH(context)) {
            config.getViewInfo().setRounded(false);
            config.getViewInfo().setAnimated(true);
            config.getViewInfo().setShown(true);
            config.getViewInfo().setLocked(false);
            config.getViewInfo().setGap(2);
        } else if (AdNetworkChecks.isGroupF(context)) {
            config.getViewInfo().setRounded(false);
            config.getViewInfo().setShown(true);
            config.getViewInfo().setAnimated(true);
            config.getViewInfo().setDismissible(true);
            config.getViewInfo().setBold(true);
            config.getViewInfo().setGap(2);
            config.getViewInfo().setMaxLines(2);
        } else if (AdNetworkChecks.isGroupI(context)) {
            config.getViewInfo().setRounded(false);
            config.getViewInfo().setAnimated(true);
            config.getViewInfo().setBold(true);
            config.getViewInfo().setMaxLines(2);
        } else if (AdNetworkChecks.isGroupE(context)) {
            config.getViewInfo().setRounded(false);
            config.getViewInfo().setAnimated(true);
            config.getViewInfo().setBold(false);
            config.getViewInfo().setMaxLines(2);
        } else if (AdNetworkChecks.isGroupD(context)) {
            config.getViewInfo().setRounded(false);
            config.getViewInfo().setAnimated(true);
            config.getViewInfo().setBold(true);
            config.getViewInfo().setGap(2);
        } else if (AdNetworkChecks.isGroupC(context)) {
                config.getViewInfo().setRounded(false);
                config.getViewInfo().setAnimated(true);
                config.getViewInfo().setBold(false);
                // Overrides any style chosen earlier through setDarkMode.
                config.getViewInfo().setStyle(LIGHT);
                config.getViewInfo().setShown(true);
                config.getViewInfo().setGap(3);
                config.getViewInfo().setMaxLines(2);
        } else {
            // Only this default branch honors the flag set by setOfferwallUnity. When that flag is
            // set it returns unchanged. Otherwise a rounded setting turns animation off, and max
            // lines becomes 2, replacing the 1 that ensureDefaultSettings may have set.
            if (config.getViewInfo().isVisible()) {
                return;
            }

            if (config.getViewInfo().isRounded()) {
                config.getViewInfo().setAnimated(false);
            }
            config.getViewInfo().setMaxLines(2);
        }
    }

    /**
     * Fetches ad info asynchronously. Only on onShow does it record the passed int as the coin
     * type and open the bridge activity with config attached; onHide just shows a toast.
     */
    private void startWithPermission(final Context context, final int type) {
        new DeviceIdProvider().fetchAdInfoAsync(context, config, new ViewCallback() {
            @Override
            public void onShow() {
                config.getCoinInfo().setType(type);
                Intent intent = new Intent(context, EltetecLgBridgeActivity.class);
                intent.putExtra(UserInfo.TAG, config);
                // Android requires NEW_TASK when an activity is started from a non-activity
                // context, and callers may pass any Context here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void onHide() {
                ToastUtils.makeShortToastRes(context, R.string.eltetec_offerwall_permission_dialog_finish).show();
            }
        });
    }


    /**
     * An empty key or the literal "customized" is resolved through BridgeViewModel using the
     * bridge price, and any other key opens the detail screen directly. If the resolved key comes
     * back empty, a not-found toast is shown instead of a launch.
     */
    private void startWithAppKey(final Context context, final String appKey, final int bridgePrice) {
        new DeviceIdProvider().fetchAdInfoAsync(context, config, new ViewCallback() {
            @Override
            public void onShow() {
                if (TextUtils.isEmpty(appKey) || appKey.equals("customized")) {
                    new BridgeViewModel(context, key -> {
                        if (!TextUtils.isEmpty(key)) {
                            startDetailActivity(context, key, bridgePrice);
                        } else {
                            ToastUtils.makeShortToastRes(context, R.string.eltetec_offerwall_appkey_not_found).show();
                        }
                    }).requestBridgeDetail(context, config, bridgePrice);
                } else {
                    startDetailActivity(context, appKey, bridgePrice);
                }
            }

            @Override
            public void onHide() {
                ToastUtils.makeShortToastRes(context, R.string.eltetec_offerwall_permission_dialog_finish).show();
            }
        });
    }

    /**
     * Any type other than BAR_TYPE forces rounded off and animation on, so values from
     * setOrientationLandscape and setAdDetail survive only with type 1. For example, type 2 with
     * rounded true ends as rounded false and animated true, while type 1 with rounded true ends as
     * animated false.
     */
    private void prepareSession() {
        if (config.getViewInfo().getGap() != EltetecOfferwall.BAR_TYPE) {
            config.getViewInfo().setRounded(false);
            config.getViewInfo().setAnimated(true);
        }

        if (config.getViewInfo().isRounded()) {
            config.getViewInfo().setAnimated(false);
        }

        ensureDefaultSettings();
    }

    /**
     * Failures are printed and swallowed, so init continues and the battery fields in config
     * simply stay unset.
     */
    private void registerBatteryReceiver(Context context){
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);

            context.registerReceiver(batteryReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Carries config plus the app key and bridge price under fixed extra names.
     */
    private void startDetailActivity(Context context, String appKey, int value) {
        Intent intent =
            new Intent(context, EltetecDefaultDetailActivity.class);
        intent.putExtra(UserInfo.TAG, config);
        intent.putExtra("ELTETEC_OFFERWALL_APP_KEY", appKey);
        intent.putExtra("ELTETEC_OFFERWALL_BRIDGE_PRICE", value);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Returns the same instance on every call after the first.
     */
    public static EltetecOfferwall getInstance() {
        if (instance == null) {
            instance = new EltetecOfferwall();
        }
        return instance;
    }

    /**
     * Clears the current view's data but keeps the reference, so refreshOfferwall can still reach
     * that view afterwards.
     */
    public void destroyView() {
        if (currentView != null) {
            currentView.clearData();
        }
    }

    /**
     * A null listener or an empty key returns without any callback, so the caller never hears back
     * in that case.
     */
    public void getAdPoint(Context context, String adKey, EltetecAdPointImpl listener) {
        if (listener == null || TextUtils.isEmpty(adKey)) {
            return;
        }
        // This group set differs from the first branch of applyDeviceSettings: C is included here
        // and H is not. Other devices get an empty EltetecAdPointInfo synchronously.
        if (AdNetworkChecks.isGroupG(context) || AdNetworkChecks.isGroupB(context) || AdNetworkChecks.isGroupC(context)) {
            new PointRequester(context, adKey, listener).request();
        } else {
            listener.onReceivePoint(new EltetecAdPointInfo());
        }
    }

    /**
     * Builds only a view and, unlike the activity paths, skips applyDeviceSettings. Both early
     * exits call onClose and return null: missing detail also shows a toast, while the visible
     * flag from setOfferwallUnity returns silently.
     */
    public View getEltetecOfferwallView(FragmentActivity fragment, EltetecCloseImpl listener) {
        if (!OfferwallUtils.hasDetail(config)) {
            OfferwallUtils.showNotFoundToast(fragment);
            listener.onClose();
            return null;
        }
        if (config.getViewInfo().isVisible()) {
            listener.onClose();
            return null;
        }
        prepareSession();
        // requireNonNull throws if no pub key has been saved yet, so init must have run; keys that
        // match no case fall back to BaseDialogFragment.
        String pubKey = EltetecPrefs.getInstance().getPubKey(fragment);
        switch (Objects.requireNonNull(pubKey)) {
            case "910889":
                currentView = new OfferPageFragment(fragment, config);
                break;
            case "910620":
                currentView = new ContactDialog(fragment, config);
                break;
            case "911088":
                currentView = new OfferFooterAdapter(fragment, config);
                break;
            case "910304":
                currentView = new ToomicsFooterAdapter(fragment, config);
                break;
            case "910676":
            case "911504":
                currentView = new TabPagerAdapter(fragment, config);
                break;
            case "911506":
                currentView = new OfferSecondPageFragment(fragment, config);
                break;
            case "911585":
            case "911606":
                currentView = new IbkTabAdapter(fragment, config);
                break;
            case "911608":
            case "911610":
                currentView = new KnowledgeBaseTabAdapter(fragment, config);
                break;
            case "911151":
            case "911168":
                currentView = new FilterTabAdapter(fragment, config);
                break;
            case "911232":
                currentView = new TicketTabAdapter(fragment, config);
                break;
            case "910289":
                currentView = new TmonetOfferwallPage(fragment, config);
                break;
            default:
                currentView = new BaseDialogFragment(fragment, config);
                break;
        }
        return currentView.createView(listener);
    }

    /**
     * Keys are saved to prefs before config is built, and the launch paths read the pub key back
     * from prefs rather than from config. Calling init again replaces config and drops every value
     * set earlier through the setters.
     */
    public void init(Context context, String pubKey, String userKey){
        EltetecPrefs.getInstance().savePubKey(context, pubKey);
        EltetecPrefs.getInstance().saveUserKey(context, userKey);

        registerBatteryReceiver(context);

        config = new UserInfo(pubKey, userKey);
        config.updateLocale(context);
    }


    public void refreshOfferwall() {
        if (currentView != null) {
            currentView.refreshOffers();
        }
    }

    /**
     * The value takes effect only if later steps keep it: a non-BAR type makes prepareSession
     * force animation on, and applyDeviceSettings can reset it again for grouped devices.
     */
    public void setAdDetail(boolean isStop) {
        if (OfferwallUtils.hasDetail(config)) {
            config.getViewInfo().setAnimated(isStop);
        }
    }

    /**
     * A style outside 0 to 2 is ignored, and the previous style stays.
     */
    public void setDarkMode(int style) {
        if (OfferwallUtils.hasDetail(config)) {
            switch (style) {
                case 0:
                    config.getViewInfo().setStyle(AUTO);
                    break;
                case 1:
                    config.getViewInfo().setStyle(LIGHT);
                    break;
                case 2:
                    config.getViewInfo().setStyle(DARK);
                    break;
            }
        }
    }

    /**
     * Devices in groups B, G and H have locked reset to false when an activity is launched.
     */
    public void setDisableCPS(boolean state) {
        if (OfferwallUtils.hasDetail(config)) {
            config.getViewInfo().setLocked(state);
        }
    }

    public void setDisableTermsPopup(boolean isVisible) {
        if (OfferwallUtils.hasDetail(config)) {
            config.getViewInfo().setHighlighted(isVisible);
        }
    }

    /**
     * Group F devices have dismissible forced to true when an activity is launched.
     */
    public void setEnableScrollTopButton(boolean value) {
        if (OfferwallUtils.hasDetail(config)) {
            config.getViewInfo().setDismissible(value);
        }
    }

    /**
     * The pub key 910289 always gets shown set to true, whatever value is passed.
     */
    public void setEnableTab(boolean enabled) {
        if(OfferwallUtils.hasDetail(config)){
            if (config.getPubKey().equals("910289")) {
                config.getViewInfo().setShown(true);
            } else {
                config.getViewInfo().setShown(enabled);
            }
        }
    }

    /**
     * Checks config only for null, not hasDetail as the other setters do; before init the value is
     * dropped.
     */
    public void setOfferwallCategory(int categoryId) {
        if (config != null) {
            config.setMenuCategory(categoryId);
        }
    }

    public void setOfferwallThemeColor(String color) {
        if (OfferwallUtils.hasDetail(config)) {
            config.getViewInfo().setColor(color);
        }
    }

    public void setOfferwallTitle(String description) {
        if (OfferwallUtils.hasDetail(config)) {
            config.getViewInfo().setLabel(description);
        }
    }

    /**
     * The value is compared against BAR_TYPE in prepareSession, and grouped devices may overwrite
     * it in applyDeviceSettings.
     */
    public void setOfferwallType(int type) {
        if (OfferwallUtils.hasDetail(config)) {
            config.getViewInfo().setGap(type);
        }
    }

    public void setOfferwallUnity(boolean appKey) {
        if (OfferwallUtils.hasDetail(config)) {
            // Passing true makes getEltetecOfferwallView return null and skips the default branch
            // of applyDeviceSettings.
            config.getViewInfo().setVisible(appKey);
        }
    }

    /**
     * Stored as rounded, which prepareSession clears unless the type is BAR_TYPE; when kept, it
     * turns animation off.
     */
    public void setOrientationLandscape(boolean value) {
        if (OfferwallUtils.hasDetail(config)) {
            config.getViewInfo().setRounded(value);
        }
    }

    /**
     * The close flag is reset before the detail check, so it is cleared even when the method then
     * returns with only a toast.
     */
    public void startEltetecOfferwallActivity(final Context context) {
        EltetecPrefs.getInstance().saveOfferwallClose(context, false);
        if (!OfferwallUtils.hasDetail(config)) {
            OfferwallUtils.showNotFoundToast(context);
            return;
        }

        prepareSession();
        applyDeviceSettings(context);

        Intent intent;
        String pubKey = EltetecPrefs.getInstance().getPubKey(context);
        // A null saved pub key makes this switch throw NullPointerException; keys that match no
        // case fall back to the default activity.
        switch (pubKey) {
            case "910676":
            case "911504":
                intent = new Intent(context, EltetecFanPlusActivity.class);
                break;
            case "911232":
                intent = new Intent(context, EltetecComicoActivity.class);
                break;
            case "911585":
            case "911606":
                intent = new Intent(context, EltetecIBKActivity.class);
                break;
            case "911610":
            case "911608":
                intent = new Intent(context, EltetecKbPayActivity.class);
                break;
            case "910304":
                intent = new Intent(context, EltetecToomicsActivity.class);
                break;
            case "911151":
            case "911168":
                intent = new Intent(context, EltetecCategoryActivity.class);
                break;
            case "910620":
                intent = new Intent(context, EltetecLezhinActivity.class);
                break;
            case "911626":
            case "910693":
                // The ticket screen opens only after the ticket terms flag is set in prefs;
                // otherwise the terms screen opens first.
                if (EltetecPrefs.getInstance().isTicketTerm(context)) {
                    intent = new Intent(context, EltetecDefaultTicketActivity.class);
                } else {
                    intent = new Intent(context, EltetecDefaultTicketTermActivity.class);
                }
                break;
            case "910913":
                if (EltetecPrefs.getInstance().isTicketTerm(context)) {
                    intent = new Intent(context, EltetecKtTicketActivity.class);
                } else {
                    intent = new Intent(context, EltetecKtTicketTermActivity.class);
                }
                break;
            case "910289":
                intent = new Intent(context, EltetecTmonetActivity.class);
                break;
            case "910889":
                intent = new Intent(context, EltetecHanaActivity.class);
                break;
            case "911088":
                intent = new Intent(context, EltetecLpointActivity.class);
                break;
            case "911506":
                intent = new Intent(context, EltetecTheSsenActivity.class);
                break;
            default:
                intent = new Intent(context, EltetecDefaultActivity.class);
                break;
        }
        intent.putExtra(UserInfo.TAG, config);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Settings are applied before the zero check, so a coinAmount of 0 still changes config but
     * launches nothing.
     */
    public void startEltetecOfferwallCustomizedContents(Context context, int coinAmount) {
        if (!OfferwallUtils.hasDetail(config)) {
            OfferwallUtils.showNotFoundToast(context);
            return;
        }
        prepareSession();
        applyDeviceSettings(context);

        if (coinAmount == 0) {
            return;
        }

        // Picks one of the two entry flows at random.
        if (System.currentTimeMillis() % 2 == 0) {
            startWithAppKey(context, "customized", coinAmount);
        } else {
            startWithPermission(context, coinAmount);
        }
    }

    /**
     * Skips the detail check and prepareSession and always passes bridge price 1; an empty key
     * shows the not-found toast without starting any fetch.
     */
    public void startEltetecOfferwallDetailActivity(Context context, String appkey) {
        if (TextUtils.isEmpty(appkey)) {
            ToastUtils.makeShortToastRes(context, R.string.eltetec_offerwall_appkey_not_found).show();
        } else {
            startWithAppKey(context, appkey, 1);
        }
    }
}
