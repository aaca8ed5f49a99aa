/*
 * Sends a request through HttpStack and turns the reply into a NetworkResponse, looping until it
 * returns or NetworkUtils.attemptRetry throws. Request headers are converted to a map before
 * sending. A 304 returns a not-modified response before any body is read; any other reply has its
 * body read through the ByteArrayPool. Statuses outside 200–299 are turned into an IOException, so
 * they take the same retry path as transport errors.
 */
package com.eltetec.offerwall.core;

import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class BasicNetwork implements OfferRequestHandler {
    private static final int DEFAULT_POOL_SIZE = 4096;
    private final HttpStack httpStack;
    public final ByteArrayPool byteArrayPool;

    public BasicNetwork(HttpStack httpStack) {
        this(httpStack, new ByteArrayPool(DEFAULT_POOL_SIZE));
    }

    public BasicNetwork(HttpStack httpStack, ByteArrayPool pool) {
        this.httpStack = httpStack;
        this.byteArrayPool = pool;
    }

    @Override
    public NetworkResponse execute(BaseRequest<?> request) throws ApiException2 {
        // Taken once before the loop, so the elapsed times passed on include every retry, not only
        // the last attempt.
        long requestStart = SystemClock.elapsedRealtime();
        while (true) {
            Collections.emptyList();
            // Both are reset on each pass so a failed attempt's reply never reaches the next
            // attempt's error.
            byte[] responseContents = null;
            NetworkResponse2 httpResponse = null;
            try {
                // Gather headers.
                Map<String, String> cacheHeaders = HttpHeaderParser.parseHeaders(request.getHeaders());
                httpResponse = httpStack.performRequest(request, cacheHeaders);
                int statusCode = httpResponse.getStatusCode();
                List<Header> responseHeaders = httpResponse.getHeaders();
                // Handle cache validation.
                if (statusCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
                    return NetworkUtils.notModifiedResponse(request, SystemClock.elapsedRealtime() - requestStart, responseHeaders);
                }
                // Some responses such as 204s do not have content.  We must check.
                InputStream in = httpResponse.getBody();
                responseContents =
                        in != null ? NetworkUtils.readInputStream(in, httpResponse.getContentLength(), byteArrayPool)
                                : new byte[0];
                // Log the response.
                long requestLifetime = SystemClock.elapsedRealtime() - requestStart;
                NetworkUtils.logResponse(requestLifetime, request, responseContents, statusCode);
                if (statusCode < 200 || statusCode > 299) {
                    throw new IOException();
                }
                return new NetworkResponse(statusCode, responseContents, false, SystemClock.elapsedRealtime() - requestStart, responseHeaders);
            } catch (IOException e) {
                // httpResponse and responseContents are still null if the failure came before they
                // were set, and filled in when a bad status caused it; the loop runs again only if
                // attemptRetry returns normally.
                NetworkUtils.attemptRetry(request, NetworkUtils.toApiException(request, e, requestStart, httpResponse, responseContents));
            }
        }
    }
}
