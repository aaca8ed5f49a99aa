/*
 * Turns one request into one HttpURLConnection call: it rewrites the URL, merges the headers,
 * writes the body by method, then wraps status, headers and body stream in a NetworkResponse2. An
 * answer without a body disconnects at once. For one with a body the connection stays open until
 * the returned ConnectionStream is closed, so callers must close it. An exception thrown before
 * the hand-off also disconnects, through the finally block.
 */
package com.eltetec.offerwall.core;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.ApiConfig;

/**
 * The SDK's HTTP stack over HttpURLConnection. The SDK API's host goes through the app's host
 * setting (ApiConfig.offerwallDomain), so that one setting can point it at another server.
 */
public class UrlConnectionStack extends HttpStack {
    private static final String SDK_API_HOST = "https://sdkapi.offerwall.example";
    /** Other spellings of the same API's host in the view models (ApiUrls lists their paths under SDK_API_HOST). */
    private static final String[] SDK_API_ALIASES = {"https://sdkapi.example", "https://sdk-api.example",
            "https://sdkapi.offerwall-sdk.example"};

    @Override
    public NetworkResponse2 performRequest(BaseRequest<?> request, Map<String, String> additionalHeaders) throws IOException {
        // The request's headers are copied first, so additionalHeaders win when a name appears in
        // both.
        Map<String, String> headers = new HashMap<>(request.getHeaders());
        headers.putAll(additionalHeaders);
        HttpURLConnection connection = (HttpURLConnection) new URL(resolveUrl(request.getUrl())).openConnection();
        // Redirect handling follows the process-wide default, so
        // HttpURLConnection.setFollowRedirects changes it for every request.
        connection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
        connection.setConnectTimeout(request.getTimeoutMs());
        connection.setReadTimeout(request.getTimeoutMs());
        connection.setUseCaches(false);
        connection.setDoInput(true);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        boolean keepConnection = false;
        try {
            writeBody(connection, request);
            int statusCode = connection.getResponseCode();
            // getResponseCode gives -1 when no valid HTTP status can be read; turning that into an
            // IOException sends it down the caller's I/O failure path.
            if (statusCode == -1) {
                throw new IOException("Could not retrieve response code from HttpUrlConnection.");
            }
            List<Header> responseHeaders = new ArrayList<>();
            for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
                // The status line comes back under a null key and is skipped; a header with
                // several values becomes several Header entries.
                if (entry.getKey() != null) {
                    for (String value : entry.getValue()) {
                        responseHeaders.add(new Header(entry.getKey(), value));
                    }
                }
            }
            if (!hasBody(statusCode)) {
                return new NetworkResponse2(statusCode, responseHeaders);
            }
            // From here the returned stream, not this method, is meant to release the connection.
            keepConnection = true;
            return new NetworkResponse2(statusCode, responseHeaders, connection.getContentLength(),
                    new ConnectionStream(connection));
        } finally {
            if (!keepConnection) {
                connection.disconnect();
            }
        }
    }

    /** The SDK API's own address, or the one the host setting names instead. */
    static String resolveUrl(String url) {
        if (url != null && url.startsWith(SDK_API_HOST + "/")) {
            return ApiConfig.INSTANCE.getOfferwallDomain() + url.substring(SDK_API_HOST.length());
        }
        for (String alias : SDK_API_ALIASES) {
            if (url != null && url.startsWith(alias + "/")) {
                return resolveUrl(SDK_API_HOST + url.substring(alias.length()));
            }
        }
        return url;
    }

    private static boolean hasBody(int statusCode) {
        // 1xx, 204 and 304 answers have no body; 200 and 404 do.
        return !(100 <= statusCode && statusCode < 200) && statusCode != HttpURLConnection.HTTP_NO_CONTENT
                && statusCode != HttpURLConnection.HTTP_NOT_MODIFIED;
    }

    private static void writeBody(HttpURLConnection connection, BaseRequest<?> request) throws IOException {
        switch (request.getMethod()) {
            case BaseRequest.Method.DEPRECATED_GET_OR_POST:
            case BaseRequest.Method.POST: {
                // A -1 request with no body is a GET, as the deprecated constructors mean it.
                byte[] body = request.getBody();
                // A POST with a null body is still sent as POST, only without output.
                if (request.getMethod() == BaseRequest.Method.POST || body != null) {
                    connection.setRequestMethod("POST");
                    if (body != null) {
                        connection.setDoOutput(true);
                        // Content-Type is set only when there is a body, and it must come before
                        // getOutputStream, after which request headers can no longer be changed.
                        connection.setRequestProperty("Content-Type", request.getBodyContentType());
                        try (DataOutputStream out = new DataOutputStream(connection.getOutputStream())) {
                            out.write(body);
                        }
                    }
                } else {
                    connection.setRequestMethod("GET");
                }
                break;
            }
            // Every other method value is sent as GET.
            default:
                connection.setRequestMethod("GET");
                break;
        }
    }

    /** The response body; closing it also closes the connection. */
    private static final class ConnectionStream extends java.io.FilterInputStream {
        private final HttpURLConnection connection;

        ConnectionStream(HttpURLConnection connection) throws IOException {
            super(inputStreamFrom(connection));
            this.connection = connection;
        }

        @Override
        public void close() throws IOException {
            super.close();
            connection.disconnect();
        }
    }

    private static InputStream inputStreamFrom(HttpURLConnection connection) throws IOException {
        try {
            return connection.getInputStream();
        } catch (IOException e) {
            // An error status makes getInputStream throw, so the body is read from the error
            // stream instead; only when that is null too is the original exception rethrown.
            InputStream error = connection.getErrorStream();
            if (error == null) {
                throw e;
            }
            return error;
        }
    }
}
