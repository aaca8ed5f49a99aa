/*
 * Contract for performing one request with extra headers and returning its response; I/O failures
 * are thrown.
 */
package com.eltetec.offerwall.core;

public abstract class HttpStack {
	public abstract NetworkResponse2 performRequest(final BaseRequest<?> request, final java.util.Map<java.lang.String, java.lang.String> additionalHeaders) throws java.io.IOException;
}
