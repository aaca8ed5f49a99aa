/*
 * Static helpers between the HTTP stack and the response: a 304 result built from the cache entry,
 * a body drained into a byte array through a pooled buffer, a log of requests slower than three
 * seconds, and the mapping of an I/O failure to an error. toApiException either returns an error
 * meant for a retry or throws a final one. The returned error is then handed to attemptRetry,
 * whose policy decides whether another attempt may follow.
 */
package com.eltetec.offerwall.core;

import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.List;

/** BasicNetwork's helpers: reading bodies, logging slow requests, and deciding about retries. */
public class NetworkUtils {
    private static final int SLOW_REQUEST_THRESHOLD_MS = 3000;

    /** A 304: the cached entry's body with the new headers, or an empty body when nothing is cached. */
    static NetworkResponse notModifiedResponse(BaseRequest<?> request, long requestDuration, List<Header> responseHeaders) {
        Cache.Entry entry = request.getCacheEntry();
        if (entry == null) {
            return new NetworkResponse(HttpURLConnection.HTTP_NOT_MODIFIED, null, true, requestDuration, responseHeaders);
        }
        return new NetworkResponse(HttpURLConnection.HTTP_NOT_MODIFIED, entry.data, true, requestDuration, responseHeaders);
    }

    /** Reads the whole body through a pooled buffer. */
    static byte[] readInputStream(InputStream in, int contentLength, ByteArrayPool pool) throws IOException {
        // A negative content length, as an unknown length gives, is clamped to 0 for the initial
        // size.
        PooledByteArrayOutputStream bytes = new PooledByteArrayOutputStream(pool, Math.max(contentLength, 0));
        byte[] buffer = null;
        try {
            buffer = pool.getBuffer(1024);
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toByteArray();
        } finally {
            // Cleanup runs on success and on failure alike. The input is closed with any failure
            // only logged, and the read buffer goes back to the pool before the output stream is
            // closed.
            try {
                in.close();
            } catch (IOException e) {
                VolleyLog.d("Error occurred when closing InputStream");
            }
            pool.returnBuffer(buffer);
            bytes.close();
        }
    }

    static void logResponse(long requestLifetime, BaseRequest<?> request, byte[] responseContents, int statusCode) {
        // Only lifetimes strictly over 3000 ms are logged: 3000 is not, 3001 is. A null body is
        // logged as the text null.
        if (requestLifetime > SLOW_REQUEST_THRESHOLD_MS) {
            VolleyLog.d("HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]",
                    request, requestLifetime, responseContents != null ? responseContents.length : "null",
                    statusCode, request.getRetryPolicy().getCurrentRetryCount());
        }
    }

    /**
     * Turns a failed attempt into the error to retry with. Errors not worth retrying are thrown
     * at once: no connection, a server or client error status, or an empty answer. Timeouts and
     * 401/403 are returned, so attemptRetry can try again.
     */
    static ApiException2 toApiException(BaseRequest<?> request, IOException exception, long requestStartMs,
                                        NetworkResponse2 httpResponse, byte[] responseContents) throws ApiException2 {
        if (exception instanceof SocketTimeoutException) {
            return new ApiException2("timeout", exception);
        }
        // A malformed URL is not an ApiException2, so it leaves the retry path entirely as a
        // RuntimeException.
        if (exception instanceof MalformedURLException) {
            throw new RuntimeException("Bad URL " + request.getUrl(), exception);
        }
        if (httpResponse == null) {
            throw new ResponseError2();
        }
        int statusCode = httpResponse.getStatusCode();
        VolleyLog.e("Unexpected response code %d for %s", statusCode, request.getUrl());
        if (responseContents == null) {
            throw new OfferException();
        }
        // The duration is measured on the elapsed-realtime clock, so requestStartMs must also come
        // from SystemClock.elapsedRealtime.
        NetworkResponse networkResponse = new NetworkResponse(statusCode, responseContents, false,
                SystemClock.elapsedRealtime() - requestStartMs, httpResponse.getHeaders());
        if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED || statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
            return new LoginRequiredException(networkResponse);
        }
        throw new ResponseError(networkResponse);
    }

    /** Counts the attempt against the request's retry policy, which throws once none are left. */
    static void attemptRetry(BaseRequest<?> request, ApiException2 error) throws ApiException2 {
        Retryable retryPolicy = request.getRetryPolicy();
        retryPolicy.retry(error);
        // The marker records the timeout the policy holds after retry, so it shows any change that
        // retry made.
        request.addMarker("retry [timeout=" + retryPolicy.getCurrentTimeout() + "]");
    }
}
