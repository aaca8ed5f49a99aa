/*
 * An ApiException2 subtype that can be built empty or from a NetworkResponse.
 */
package com.eltetec.offerwall.core;

public class OfferException extends ApiException2 {

    public OfferException() { }

    public OfferException(NetworkResponse response) {
        super(response);
    }

}
