package com.igaworks.adpopcorn.cores.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AdPopcorn reward SDK's campaign the offerwall page hands the app (as JSON) to
 * check, join or complete, with what the join answer adds to it.
 */
public final class CampaignInfo {
    private final JSONObject json;
    private String auth;
    private int minViewSec;
    private int scrollTh;
    private boolean completed;
    private String redirectUrl;
    private String scriptId;

    public CampaignInfo(JSONObject json) {
        this.json = json;
        this.auth = json.optString("auth");
        this.minViewSec = json.optInt("minViewSec");
        this.scrollTh = json.optInt("scrollTh");
    }

    public String getCampaignId() {
        return json.optString("campaignId");
    }

    public int getParticipationTypeNo() {
        return json.optInt("participationTypeNo");
    }

    public int getIntegrationType() {
        return json.optInt("integrationType");
    }

    public String getPackageName() {
        return json.optString("packageName");
    }

    public String getUrl() {
        return json.optString("url");
    }

    public String getContentsId() {
        return json.optString("contentsId");
    }

    public int getPoint() {
        return json.optInt("point");
    }

    public String getCustomParam() {
        return json.optString("customParam");
    }

    public String getRewardVideoId() {
        return json.optString("rewardVideoId");
    }

    public String getRcpcId() {
        return json.optString("rcpcId");
    }

    public String getExecutableTarget() {
        return json.optString("executableTarget");
    }

    public boolean isWebViewOnly() {
        return json.optBoolean("webViewOnly");
    }

    public List<String> getSubTids() {
        List<String> tids = new ArrayList<>();
        JSONArray array = json.optJSONArray("subTids");
        for (int i = 0; array != null && i < array.length(); i++) {
            tids.add(array.optString(i));
        }
        return tids;
    }

    public String getAuth() {
        return auth;
    }

    /** The auth the last check or join answered, which completion requests are signed with. */
    public String getAuthKey() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public int getMinViewSec() {
        return minViewSec;
    }

    public void setMinViewSec(int minViewSec) {
        this.minViewSec = minViewSec;
    }

    public int getScrollTh() {
        return scrollTh;
    }

    public void setScrollTh(int scrollTh) {
        this.scrollTh = scrollTh;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setScriptId(String scriptId) {
        this.scriptId = scriptId;
    }
}
