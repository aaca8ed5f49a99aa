/*
 * Network request whose body is decoded into a String and handed to a success listener. The
 * charset comes from the response headers, with the platform default used if that charset is
 * unsupported. The text is returned together with a cache entry parsed from the response headers.
 */
package com.eltetec.offerwall.core;

import java.io.UnsupportedEncodingException;

public class TextRequest extends BaseRequest<String> {

    /**
     * Guards the listener field between cancel and deliverResponse.
     */
    private final Object lock = new Object();

    private Result.SuccessListener<String> listener;

    public TextRequest(String url, Result.SuccessListener<String> listener,
                       Result.ErrorListener errorListener) {
        this(0, url, listener, errorListener);
    }

    public TextRequest(int method, String url, Result.SuccessListener<String> listener, Result.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    public Result<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Result.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public void cancel() {
        super.cancel();
        synchronized (lock) {
            // Clearing the listener makes any later deliverResponse call do nothing.
            listener = null;
        }
    }

    @Override
    public void deliverResponse(String response) {
        Result.SuccessListener<String> listener;
        synchronized (lock) {
            // The listener is copied under the lock and called outside it. A cancel during
            // delivery therefore cannot null it mid-call, and the callback never runs while
            // holding the lock.
            listener = this.listener;
        }
        if (listener != null) {
            listener.onSuccess(response);
        }
    }

}
