package com.igaworks.adpopcorn.cores.model;

import org.json.JSONObject;

/** Stand-in for the AdPopcorn reward SDK's campaign of the native feed and list rows, read from its JSON. */
public final class Campaign {
    private final JSONObject json;

    public Campaign(JSONObject json) {
        this.json = json;
    }

    public String getId() {
        return json.optString("CampaignKey");
    }

    public String getAuth() {
        return json.optString("Auth");
    }

    public String getEventKey() {
        return json.optString("EventKey");
    }

    public String getTitle() {
        return json.optString("Title");
    }

    public String getDescription() {
        return json.optString("Description");
    }

    public String getIconUrl() {
        return json.optString("IconImgURL");
    }

    public String getRewardText() {
        return json.optString("RewardQuantity");
    }

    public int getType() {
        return json.optInt("CampaignType");
    }

    public int getSubType() {
        return json.optInt("CampaignSubType");
    }

    public int getBadge() {
        return json.optInt("Badge");
    }

    public boolean isComingSoon() {
        return json.optBoolean("ComingSoon");
    }
}
