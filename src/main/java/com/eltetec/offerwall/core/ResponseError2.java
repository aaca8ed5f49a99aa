/*
 * Exception subtype of OfferException, built empty or from a NetworkResponse.
 */
package com.eltetec.offerwall.core;

public class ResponseError2 extends OfferException {
    public ResponseError2() {
    }

    public ResponseError2(NetworkResponse response) {
        super(response);
    }
}
