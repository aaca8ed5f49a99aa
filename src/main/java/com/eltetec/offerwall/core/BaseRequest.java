/*
 * A request is built with its method, URL and error listener and starts with a default
 * RetryPolicy. The queue then sets its RequestQueue and sequence. The dispatchers read the cache
 * key, headers, body and timeout, call parseNetworkResponse, and deliver through deliverResponse
 * or deliverError. cancel, isCanceled, markDelivered and deliverError share one lock because
 * dispatcher threads and the main thread all touch those fields. finish hands the request back to
 * its queue.
 */
package com.eltetec.offerwall.core;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

/**
 * One request of the SDK's request queue: URL, method, form parameters, headers and body, its
 * place in the queue, and the hooks subclasses fill in to parse and deliver the response. Requests
 * order by priority first, then by the order they were added.
 */
public abstract class BaseRequest<T> implements Comparable<BaseRequest<T>> {

    /**
     * Used both to URL-encode the parameters and to turn them into bytes, and it is named in the
     * body's content type.
     */
    private static final String DEFAULT_PARAMS_ENCODING = "UTF-8";

    /** HTTP methods, as the int the constructors take. */
    public interface Method {
        /**
         * -1 is cached under the plain URL, like GET (see getCacheKey).
         */
        int DEPRECATED_GET_OR_POST = -1;
        int GET = 0;
        int POST = 1;
    }

    /**
     * Declaration order sets the rank, because compareTo uses ordinal: IMMEDIATE (3) sorts ahead
     * of LOW (0).
     */
    public enum Priority {
        LOW,
        NORMAL,
        HIGH,
        IMMEDIATE
    }

    private final int method;
    private final String url;
    /**
     * Guards errorListener, canceled and responseDelivered, which different threads write and
     * read.
     */
    private final Object lock = new Object();
    private Result.ErrorListener errorListener;
    /**
     * Boxed, so an unset sequence is null, and getSequence throws until setSequence has run.
     */
    private Integer sequence;
    private RequestQueue requestQueue;
    /**
     * Caching stays on unless setShouldCache(false) is called.
     */
    private boolean shouldCache = true;
    private boolean canceled;
    private boolean responseDelivered;
    private Retryable retryPolicy;
    private Cache.Entry cacheEntry;
    private final Object tag = null;

    public BaseRequest(int method, String url, Result.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
        // Every request starts with a policy, so getTimeoutMs works without a setRetryPolicy call.
        setRetryPolicy(new RetryPolicy());
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public BaseRequest<?> setRetryPolicy(Retryable retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public Retryable getRetryPolicy() {
        return retryPolicy;
    }

    public final int getTimeoutMs() {
        return retryPolicy.getCurrentTimeout();
    }

    public void addMarker(String tag) {
        VolleyLog.d("%s: %s", tag, url);
    }

    /** Tells the queue this request is done; the dispatchers call it once per request. */
    void finish(String tag) {
        addMarker(tag);
        // A request that was never added to a queue has no requestQueue, and finish only logs.
        if (requestQueue != null) {
            requestQueue.finish(this);
        }
    }

    public BaseRequest<?> setRequestQueue(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
        return this;
    }

    public final BaseRequest<?> setSequence(int sequence) {
        this.sequence = sequence;
        return this;
    }

    public final int getSequence() {
        if (sequence == null) {
            throw new IllegalStateException("getSequence called before setSequence");
        }
        return sequence;
    }

    /** The method is part of the key, so a GET and a POST of one URL are cached apart. */
    public String getCacheKey() {
        // For example, a POST (1) to /a gets the key "1-/a", while GET or -1 gets "/a".
        return method == Method.GET || method == Method.DEPRECATED_GET_OR_POST ? url : method + "-" + url;
    }

    public BaseRequest<?> setCacheEntry(Cache.Entry entry) {
        cacheEntry = entry;
        return this;
    }

    public Cache.Entry getCacheEntry() {
        return cacheEntry;
    }

    public void cancel() {
        synchronized (lock) {
            canceled = true;
            // The listener is dropped under the lock, so a deliverError that races with cancel
            // finds null and reports nothing.
            errorListener = null;
        }
    }

    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    /** Extra HTTP headers; some SDK calls send their parameters this way. */
    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    /** Form parameters of a POST or PUT; null sends no body. */
    public Map<String, String> getParams() {
        return null;
    }

    /** The parameters the multipart body writes: the same as getParams. */
    public Map<String, String> getFormParams() {
        return getParams();
    }

    public String getParamsEncoding() {
        return DEFAULT_PARAMS_ENCODING;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
    }

    public String getBodyContentTypeCompat() {
        return getBodyContentType();
    }

    /** The bytes the HTTP stack sends; subclasses with their own body override this. */
    public byte[] getBody() {
        return getBodyBytes();
    }

    /** getParams url-encoded, or null when there are none. */
    public byte[] getBodyBytes() {
        Map<String, String> params = getParams();
        // An empty map also yields null, so no body is sent in either case.
        if (params != null && params.size() > 0) {
            return encodeParameters(params, getParamsEncoding());
        }
        return null;
    }

    private byte[] encodeParameters(Map<String, String> params, String paramsEncoding) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Fails early on a null key or value, since URLEncoder cannot encode null.
                if (entry.getKey() == null || entry.getValue() == null) {
                    throw new IllegalArgumentException(String.format(
                            "Request#getParams() or Request#getPostParams() returned a map "
                                    + "containing a null key or value: (%s, %s). All keys "
                                    + "and values must be non-null.",
                            entry.getKey(), entry.getValue()));
                }
                // For example, {a=1, b=x y} gives "a=1&b=x+y", in the map's iteration order.
                if (encodedParams.length() > 0) {
                    encodedParams.append('&');
                }
                encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
            }
            return encodedParams.toString().getBytes(paramsEncoding);
        } catch (UnsupportedEncodingException uee) {
            // Java always supports UTF-8, so this fires only when an override of getParamsEncoding
            // names an unknown charset.
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }

    public final BaseRequest<?> setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
        return this;
    }

    public final boolean shouldCache() {
        return shouldCache;
    }

    public Priority getPriority() {
        return Priority.NORMAL;
    }

    public void markDelivered() {
        synchronized (lock) {
            responseDelivered = true;
        }
    }

    public boolean hasHadResponseDelivered() {
        synchronized (lock) {
            return responseDelivered;
        }
    }

    /** Parses the raw response on a worker thread. */
    public abstract Result<T> parseNetworkResponse(NetworkResponse response);

    /** Gives subclasses a chance to turn a network error into a more specific one. */
    public ApiException2 parseNetworkError(ApiException2 error) {
        return error;
    }

    /** Runs on the main thread with the parsed response. */
    public abstract void deliverResponse(T response);

    public void deliverError(ApiException2 error) {
        Result.ErrorListener listener;
        synchronized (lock) {
            // The listener is copied under the lock and called outside it, so a slow listener
            // never holds the lock against cancel.
            listener = errorListener;
        }
        if (listener != null) {
            listener.onError(error);
        }
    }

    @Override
    public int compareTo(BaseRequest<T> other) {
        // For example, two NORMAL requests with sequences 4 and 7 give -3, so 4 goes first. HIGH
        // against NORMAL gives 1 - 2 = -1, so HIGH goes first. Both sequences must be set, or
        // unboxing throws.
        Priority left = getPriority();
        Priority right = other.getPriority();
        // Higher priorities come first; equal ones keep the order they were added in.
        return left == right ? this.sequence - other.sequence : right.ordinal() - left.ordinal();
    }

    @Override
    public String toString() {
        // A canceled request prints with [X] and any other with [ ], followed by the URL, priority
        // and sequence.
        return (isCanceled() ? "[X] " : "[ ] ") + getUrl() + " " + getPriority() + " " + sequence;
    }
}
