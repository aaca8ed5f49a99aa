package com.igaworks.adpopcorn.cores.model;

/**
 * Stand-in for the AdPopcorn reward SDK's answer of one request: the body the server sent (empty
 * when none came), and whether it timed out or failed on the way.
 */
public final class NetResponse {
    private final int status;
    private final String body;
    private final boolean timeout;
    private final boolean networkError;

    public NetResponse(int status, String body, boolean timeout, boolean networkError) {
        this.status = status;
        this.body = body == null ? "" : body;
        this.timeout = timeout;
        this.networkError = networkError;
    }

    public String getBody() {
        return body;
    }

    /** The body, under the name the offerwall screen reads it by. */
    public String getResult() {
        return body;
    }

    public boolean isTimeout() {
        return timeout;
    }

    public boolean isNetworkError() {
        return networkError || timeout;
    }

    /** A 2xx answer. */
    public boolean isSuccess() {
        return !isNetworkError() && status / 100 == 2;
    }
}
