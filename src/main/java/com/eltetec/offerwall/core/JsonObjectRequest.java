package com.eltetec.offerwall.core;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectRequest extends JsonRequest<JSONObject> {

    /**
     * A request for retrieving a {@link JSONObject} response body at a given URL.
     *
     * @param url        URL to fetch the JSON at
     * @param jsonBody   A {@link JSONObject} to post with the request. Null is allowed and
     *                   indicates no parameters will be posted along with request.
     * @param listener   Listener to receive the JSON response
     * @param errorListener Error listener
     */
    public JsonObjectRequest(int method, String url, JSONObject jsonBody, Result.SuccessListener<JSONObject> listener,
                             Result.ErrorListener errorListener) {
        // A null jsonBody is passed on as a null body, so nothing is posted; otherwise the object
        // is serialized once, at construction.
        super(method, url, (jsonBody == null) ? null : jsonBody.toString(), listener,
                errorListener);
    }

    /**
     * Constructor which uses method <code>0</code> if <code>jsonRequest</code> is
     * <code>null</code>, otherwise method <code>1</code>.
     */
    @Deprecated
    public JsonObjectRequest(String url, JSONObject jsonRequest, Result.SuccessListener<JSONObject> listener,
                             Result.ErrorListener errorListener) {
        // The method is picked from the body: 0 when jsonRequest is null, 1 when it is not.
        super(jsonRequest == null ? 0 : 1, url,
                (jsonRequest == null) ? null : jsonRequest.toString(), listener, errorListener);
    }
    public JsonObjectRequest(String url, Result.SuccessListener<JSONObject> listener, Result.ErrorListener errorListener) {
        // Always method 0 with no body.
        super(0, url, null, listener, errorListener);
    }

    @Override
    public Result<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Uses the charset from the response headers, or PROTOCOL_CHARSET when none is given.
            // An unknown charset or invalid JSON becomes an error result, not an exception.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers,
                    PROTOCOL_CHARSET));
            return Result.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Result.error(new RequestException(e));
        } catch (JSONException je) {
            return Result.error(new RequestException(je));
        }
    }
}
