/*
 * An ApiException2 built from nothing, from a NetworkResponse or from a cause, adding no state of
 * its own.
 */
package com.eltetec.offerwall.core;

public class RequestException extends ApiException2 {

	public RequestException() {
	}

	public RequestException(final NetworkResponse response) {
		super(response);
	}

	public RequestException(final java.lang.Throwable cause) {
		super(cause);
	}
}
