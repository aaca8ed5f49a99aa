/*
 * Reports current timeout and retry count; retry may throw ApiException2.
 */
package com.eltetec.offerwall.core;

public interface Retryable {

    public int getCurrentTimeout();

    public int getCurrentRetryCount();

    public void retry(ApiException2 error) throws ApiException2;
}
