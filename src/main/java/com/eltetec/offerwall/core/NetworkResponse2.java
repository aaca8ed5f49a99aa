/*
 * Immutable response value holding a status code, a header list, a declared content length and an
 * optional body. getBody returns the stream passed in when there is one. Otherwise it returns a
 * new ByteArrayInputStream over the byte array, or null when neither is set.
 */
package com.eltetec.offerwall.core;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class NetworkResponse2 {
	private final int statusCode;
	private final List<Header> headers;
	private final int contentLength;
	private final InputStream bodyStream;
	private final byte[] bodyBytes;

	public NetworkResponse2(int statusCode, List<Header> headers) {
		// Headers-only form with length -1 and no stream, so getBody returns null for it.
		this(statusCode, headers, -1, null);
	}

	public NetworkResponse2(int statusCode, List<Header> headers, int contentLength, InputStream bodyStream) {
		this.statusCode = statusCode;
		this.headers = headers;
		this.contentLength = contentLength;
		this.bodyStream = bodyStream;
		this.bodyBytes = null;
	}

	public final InputStream getBody() {
		if (this.bodyStream != null) {
			return this.bodyStream;
		} else if (this.bodyBytes != null) {
			return new ByteArrayInputStream(this.bodyBytes);
		} else {
			return null;
		}
	}

	public final int getContentLength() {
		return this.contentLength;
	}

	public final List<Header> getHeaders() {
		// Wraps the list read-only on each call, but later changes to the list passed in still
		// show through. A null header list makes this call throw.
		return Collections.unmodifiableList(this.headers);
	}

	public final int getStatusCode() {
		return this.statusCode;
	}
}
