/*
 * Declares how a request's Result or ApiException2 is passed on, with a variant that also takes a
 * Runnable.
 */
package com.eltetec.offerwall.core;

public interface ResponseDelivery {

    public void deliverResponse(BaseRequest<?> request, Result<?> response);

    public void deliverResponseThen(BaseRequest<?> request, Result<?> response, Runnable runnable);

    public void deliverError(BaseRequest<?> request, ApiException2 error);
}
