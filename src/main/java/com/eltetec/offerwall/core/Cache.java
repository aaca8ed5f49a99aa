/*
 * Key-value store for response entries. Entry holds the body, the validators and two expiry times.
 */
package com.eltetec.offerwall.core;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public interface Cache {

    Entry get(String key);
    void put(String key, Entry entry);
    void initialize();
    void invalidate(String key, boolean fullExpire);
    void remove(String key);
    void clear();

    public static class Entry {

        public byte[] data;
        public String etag;
        public long serverDate;
        public long lastModified;
        public long ttl;
        public long softTtl;
        /**
         * Defaults to an empty map, while allResponseHeaders stays null until it is set.
         */
        public Map<String, String> responseHeaders = Collections.emptyMap();
        public List<Header> allResponseHeaders;

        public boolean isExpired() {
            return isExpiredAt(System.currentTimeMillis());
        }

        public boolean isExpiredAt(long now) {
            // ttl and softTtl are absolute millisecond timestamps, not durations. With ttl 1000
            // the entry is still valid at now 1000 and expired at 1001.
            return this.ttl < now;
        }

        public boolean isSoftExpired() {
            return isSoftExpiredAt(System.currentTimeMillis());
        }

        public boolean isSoftExpiredAt(long now) {
            return this.softTtl < now;
        }
    }

}
