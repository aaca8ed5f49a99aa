/*
 * A contract for running a BaseRequest and returning its NetworkResponse, with failures raised as
 * ApiException2.
 */
package com.eltetec.offerwall.core;

public interface OfferRequestHandler {
    NetworkResponse execute(BaseRequest<?> request) throws ApiException2;
}
