package com.igaworks.adpopcorn.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.igaworks.adpopcorn.Adpopcorn;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the AdPopcorn reward SDK's offerwall manager: the media's identity the offerwall
 * page and requests carry (app key from the manifest's "adpopcorn_app_key", the member set with
 * Adpopcorn.setUserId), whether the offerwall is open, and the offerwall events it hears.
 */
public final class TabsHost {
    private static TabsHost instance;
    private final Context context;
    private Activity currentActivity;
    private boolean open;
    private boolean privacyAgreed;

    private TabsHost(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TabsHost getInstance(Context context) {
        if (instance == null) {
            instance = new TabsHost(context);
        }
        return instance;
    }

    public static void setCurrentActivity(Activity activity) {
        if (instance != null) {
            instance.currentActivity = activity;
            instance.open = true;
        }
    }

    public MediaInfo getMediaInfo() {
        return new MediaInfo();
    }

    /** Whether the offerwall is on screen. */
    public void updateState(boolean open) {
        this.open = open;
    }

    public void onPause() {
        Log.d("TabsHost", "offerwall paused");
    }

    public void onOfferwallClosed(Object reason) {
        open = false;
        currentActivity = null;
    }

    public void onPrivacyAgreed() {
        privacyAgreed = true;
    }

    public void onPrivacyDisagreed() {
        privacyAgreed = false;
    }

    public void onRewardCompleted() {
        Log.d("TabsHost", "reward completed");
    }

    /** The media takes over the participation (the style's PASS_PARTICIPATE_EVENT); here it is only logged. */
    public void dispatchParticipateEvent(String redirectUrl, String campaignId, String tid, Object extra) {
        Log.d("TabsHost", "participate " + campaignId + " " + tid + " " + redirectUrl);
    }

    /** The media and member the offerwall is for. */
    public final class MediaInfo {
        public String getAppKey() {
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle meta = info.metaData;
                Object key = meta == null ? null : meta.get("adpopcorn_app_key");
                return key == null ? "" : key.toString();
            } catch (PackageManager.NameNotFoundException e) {
                return "";
            }
        }

        public String getUsn() {
            return Adpopcorn.getUserId();
        }

        /** No advertising-id service here. */
        public String getAdid() {
            return "";
        }

        public JSONObject buildParameter(Context context) throws JSONException {
            JSONObject parameter = new JSONObject();
            parameter.put("app_key", getAppKey());
            parameter.put("usn", getUsn());
            parameter.put("adid", getAdid());
            parameter.put("platform", "android");
            return parameter;
        }
    }
}
