package com.igaworks.adpopcorn.base.parser;

import android.content.Context;

import com.igaworks.adpopcorn.cores.model.Campaign;
import com.igaworks.adpopcorn.cores.model.CampaignInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the AdPopcorn reward SDK's parser of the campaigns its page and feed send. */
public final class CampaignParser {
    private CampaignParser() {
    }

    /** The campaign the offerwall page passed to the app. */
    public static CampaignInfo parse(String json) throws JSONException {
        return new CampaignInfo(new JSONObject(json));
    }

    /**
     * The campaigns of a native feed answer, at most max of them (max below 1: all); null when it
     * holds none.
     */
    public static List<Campaign> parse(Context context, String body, int max) throws JSONException {
        JSONArray array = new JSONObject(body).optJSONArray("Campaigns");
        List<Campaign> campaigns = new ArrayList<>();
        for (int i = 0; array != null && i < array.length() && (max < 1 || campaigns.size() < max); i++) {
            campaigns.add(new Campaign(array.getJSONObject(i)));
        }
        return campaigns.isEmpty() ? null : campaigns;
    }
}
