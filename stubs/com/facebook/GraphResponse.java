package com.facebook;

import org.json.JSONObject;

/** Stand-in for the Facebook SDK's GraphResponse: the answer's object, or its error. */
public final class GraphResponse {
    private final JSONObject jsonObject;
    private final FacebookRequestError error;

    /**
     * Unlike the SDK's, this is built from just an object and an error.
     */
    public GraphResponse(JSONObject jsonObject, FacebookRequestError error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }

    public FacebookRequestError getError() {
        return error;
    }
}
