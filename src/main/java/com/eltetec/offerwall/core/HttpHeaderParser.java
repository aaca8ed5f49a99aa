/*
 * Turns response headers into values the request queue works with: cache entries with soft and
 * hard expiry times, and the charset for decoding bodies. Dates and numbers that cannot be read
 * become 0 instead of throwing. A bad header therefore only shortens caching or makes an entry
 * stale at once.
 */
package com.eltetec.offerwall.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

/** Reads what the queue needs from HTTP headers: the charset and the caching rules. */
public class HttpHeaderParser {
    private static final String DEFAULT_CONTENT_CHARSET = "ISO-8859-1";
    private static final String RFC1123_FORMAT = "EEE, dd MMM yyyy HH:mm:ss zzz";

    /**
     * The cache entry a response makes, from its Date, Cache-Control, Expires, Last-Modified and
     * ETag headers; null when the server forbids storing it.
     */
    public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
        long now = System.currentTimeMillis();
        // The lookups below use exact names, so the map's own case rules decide whether, for
        // example, date matches Date.
        Map<String, String> headers = response.headers != null ? response.headers : new HashMap<>();
        long serverDate = parseDateAsEpoch(headers.get("Date"));
        long lastModified = parseDateAsEpoch(headers.get("Last-Modified"));
        long serverExpires = parseDateAsEpoch(headers.get("Expires"));
        long maxAge = 0;
        long staleWhileRevalidate = 0;
        boolean hasCacheControl = false;
        boolean mustRevalidate = false;
        String cacheControl = headers.get("Cache-Control");
        if (cacheControl != null) {
            hasCacheControl = true;
            // Tokens are matched exactly and case-sensitively. A no-cache or no-store anywhere in
            // the list returns null at once, whatever came before it.
            for (String token : cacheControl.split(",", 0)) {
                token = token.trim();
                if (token.equals("no-cache") || token.equals("no-store")) {
                    return null;
                } else if (token.startsWith("max-age=")) {
                    // 8 is the length of "max-age="; a value that is not a whole number becomes 0.
                    maxAge = parseSeconds(token.substring(8));
                } else if (token.startsWith("stale-while-revalidate=")) {
                    // 23 is the length of "stale-while-revalidate=".
                    staleWhileRevalidate = parseSeconds(token.substring(23));
                } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                    mustRevalidate = true;
                }
            }
        }
        long softExpire = 0;
        long finalExpire = 0;
        if (hasCacheControl) {
            // Times come from the local clock. max-age=60 with stale-while-revalidate=30 gives
            // softTtl now+60000 and ttl now+90000, and with must-revalidate ttl is now+60000.
            // Cache-Control without max-age leaves softTtl at now, already stale.
            softExpire = now + maxAge * 1000;
            finalExpire = mustRevalidate ? softExpire : softExpire + staleWhileRevalidate * 1000;
        } else if (serverDate > 0 && serverExpires >= serverDate) {
            softExpire = now + (serverExpires - serverDate);
            finalExpire = softExpire;
        }
        // With neither rule, both times stay 0, so the entry is returned already expired rather
        // than refused.
        Cache.Entry entry = new Cache.Entry();
        // The body array is shared with the response, not copied.
        entry.data = response.data;
        entry.etag = headers.get("ETag");
        entry.softTtl = softExpire;
        entry.ttl = finalExpire;
        entry.serverDate = serverDate;
        entry.lastModified = lastModified;
        entry.responseHeaders = headers;
        entry.allResponseHeaders = response.allHeaders;
        return entry;
    }

    private static long parseSeconds(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** An RFC 1123 date in epoch milliseconds, or 0 when it is missing or unreadable. */
    public static long parseDateAsEpoch(String dateStr) {
        if (dateStr == null) {
            return 0;
        }
        try {
            // A new format is made per call because SimpleDateFormat is not thread-safe; Locale.US
            // keeps day and month names in English.
            SimpleDateFormat format = new SimpleDateFormat(RFC1123_FORMAT, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date date = format.parse(dateStr);
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The charset named in Content-Type, or defaultCharset when none is named. */
    public static String parseCharset(Map<String, String> headers, String defaultCharset) {
        if (headers == null) {
            return defaultCharset;
        }
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            String[] params = contentType.split(";", 0);
            // Index 0 is the media type, so "text/html; charset=UTF-8" yields UTF-8. Only the
            // lower-case name charset is matched.
            for (int i = 1; i < params.length; i++) {
                String[] pair = params[i].trim().split("=", 0);
                if (pair.length == 2 && pair[0].equals("charset")) {
                    return pair[1];
                }
            }
        }
        return defaultCharset;
    }

    /** HTTP's own default, ISO-8859-1, when Content-Type names no charset. */
    public static String parseCharset(Map<String, String> headers) {
        return parseCharset(headers, DEFAULT_CONTENT_CHARSET);
    }

    /** The extra headers a request sends beside its own: a copy of the given ones. */
    public static Map<String, String> parseHeaders(Map<String, String> headers) {
        // The copy lets callers change the result without touching the given map; null gives an
        // empty map.
        return headers == null ? new HashMap<>() : new HashMap<>(headers);
    }

    /** Header names are matched without regard to case; a later value wins. */
    static Map<String, String> toHeaderMap(List<Header> allHeaders) {
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Header header : allHeaders) {
            headers.put(header.getName(), header.getValue());
        }
        return headers;
    }
}
