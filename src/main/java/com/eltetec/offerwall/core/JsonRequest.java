package com.eltetec.offerwall.core;

import java.io.UnsupportedEncodingException;

/**
 * A request for retrieving a T type response body at a given URL that also
 * optionally sends in a request body.
 * 
 * @param <T> JSON type of response expected
 */
public abstract class JsonRequest<T> extends BaseRequest<T> {

    /** Charset for request. */
    public static final String PROTOCOL_CHARSET = "utf-8";

    /** Content type for request. */
    private static final String CONTENT_TYPE = String.format("application/json; charset=%s",
            PROTOCOL_CHARSET);

    /**
     * Guards listener, which cancel and deliverResponse may touch from different threads.
     */
    private final Object lock = new Object();

    /** Listener for successful responses. */
    private Result.SuccessListener<T> listener;

    /** Post body for the request. */
    private final String requestBody;

    /**
     * Deprecated constructor for a JsonRequest which passes -1 as the request method.
     *
     * @deprecated Use {@link #JsonRequest(int, String, String, Result.SuccessListener, Result.ErrorListener)}.
     */
    @Deprecated
    public JsonRequest(String url, String requestBody, Result.SuccessListener<T> listener,
                       Result.ErrorListener errorListener) {
        // Passes -1 as the request method.
        this(-1, url, requestBody, listener, errorListener);
    }

    /**
     * Creates a new request with the given method.
     *
     * @param method the request method to use
     * @param url URL to fetch the JSON at
     * @param requestBody  Body to send with the request, or null for none.
     * @param listener Listener to receive the JSON response
     * @param errorListener Error listener
     */
    public JsonRequest(int method, String url, String requestBody, Result.SuccessListener<T> listener,
                       Result.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.requestBody = requestBody;
    }

    @Override
    public void cancel() {
        super.cancel();
        synchronized (lock) {
            // After cancel, any later deliverResponse is dropped.
            listener = null;
        }
    }

    @Override
    public void deliverResponse(T response) {
        Result.SuccessListener<T> listener;
        synchronized (lock) {
            // The listener is copied under the lock and called outside it, so the callback never
            // runs while holding the lock.
            listener = this.listener;
        }
        if (listener != null) {
            listener.onSuccess(response);
        }
    }

    /**
     * @deprecated Use {@link #getBodyContentType()}.
     */
    @Deprecated
    @Override
    public String getBodyContentTypeCompat() {
        return getBodyContentType();
    }

    @Override
    public String getBodyContentType() {
        return CONTENT_TYPE;
    }

    /**
     * @deprecated Use {@link #getBodyBytes()}.
     */
    @Deprecated
    @Override
    public byte[] getBody() {
        return getBodyBytes();
    }

    @Override
    public byte[] getBodyBytes() {
        try {
            // Returns null when there is no body; otherwise the bytes are UTF-8.
            return requestBody == null ? null : requestBody.getBytes(PROTOCOL_CHARSET);
        } catch (UnsupportedEncodingException uee) {
            // On an encoding failure this logs and sends no body instead of throwing.
            VolleyLog.e("Unsupported Encoding while trying to get the bytes of %s using %s",
                    requestBody, PROTOCOL_CHARSET);
            return null;
        }
    }

    /**
     * Subclasses must implement this to parse the raw network response
     * and return an appropriate response type.
     * @param response Response from the network
     * @return The parsed response
     */
    @Override
    abstract public Result<T> parseNetworkResponse(NetworkResponse response);
}
