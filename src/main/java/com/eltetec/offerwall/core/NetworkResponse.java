/*
 * Holds the result of one HTTP exchange: status code, body, headers, whether the server answered
 * not-modified, and elapsed time. Headers are kept both as a name-to-value map and as an ordered
 * list. Each public constructor takes one form and derives the other through toHeaderList or
 * toHeaderMap, so the two fields match. The map form holds one value per name, while the list
 * keeps repeated headers.
 */
package com.eltetec.offerwall.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class NetworkResponse {

    public final int statusCode;

    public final byte[] data;

    public final Map<String, String> headers;

    public final List<Header> allHeaders;

    public final boolean notModified;

    public final long networkTimeMs;

    private NetworkResponse(int statusCode, byte[] data, Map<String, String> headers,
                             List<Header> allHeaders, boolean notModified, long networkTimeMs) {

        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
        // Wraps the list so readers cannot change it; a null list stays null.
        this.allHeaders = allHeaders == null ? null : Collections.unmodifiableList(allHeaders);
        this.notModified = notModified;
        this.networkTimeMs = networkTimeMs;
    }

    @Deprecated
    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers,
                            boolean notModified, long networkTimeMs) {
        this(statusCode, data, headers, toHeaderList(headers), notModified, networkTimeMs);
    }

    public NetworkResponse(int statusCode, byte[] data, boolean notModified, long networkTimeMs,
        List<Header> headers) {
        this(statusCode, data, toHeaderMap(headers), headers, notModified, networkTimeMs);
    }

    @Deprecated
    public NetworkResponse(byte[] data, Map<String, String> headers) {
        // Assumes status 200, a reply that is not a not-modified answer, and zero elapsed time.
        this(200, data, headers, false, 0);
    }

    private static List<Header> toHeaderList(Map<String, String> headers) {
        if (headers == null) {
            return null;
        } else if (headers.isEmpty()) {
            return Collections.emptyList();
        } else {
            // Creates one Header per map entry; the map's iteration order decides the list order.
            List<Header> result = new ArrayList<>(headers.size());
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                result.add(new Header(entry.getKey(), entry.getValue()));
            }
            return result;
        }
    }

    private static Map<String, String> toHeaderMap(List<Header> headers) {
        if (headers == null) {
            return null;
        } else if (headers.isEmpty()) {
            return Collections.emptyMap();
        } else {
            // Names compare case-insensitively, and later duplicates overwrite earlier ones. For
            // example, "Set-Cookie: a" and "set-cookie: b" give one key whose value is "b".
            Map<String, String> result = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Header header : headers) {
                result.put(header.getName(), header.getValue());
            }
            return result;
        }
    }

}
