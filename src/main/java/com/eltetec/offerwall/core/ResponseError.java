/*
 * ApiException2 for a failed response, created empty, from a NetworkResponse, or wrapping a cause.
 */
package com.eltetec.offerwall.core;

public class ResponseError extends ApiException2 {

    public ResponseError() { }

    public ResponseError(NetworkResponse response) {
        super(response);
    }

    public ResponseError(Throwable cause) {
        super(cause);
    }

}
