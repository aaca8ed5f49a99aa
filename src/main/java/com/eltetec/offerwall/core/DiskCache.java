/*
 * Stores each cache entry of the request queue in its own file, named from hashes of its key,
 * inside a directory supplied on demand. put writes the key, ETag, four timestamps, headers and
 * body in a fixed order, and get reads them back in that same order. The two methods must
 * therefore change together. Every method is synchronized on the cache, so reads and writes never
 * interleave, and invalidate can call get and put under the same lock.
 */
package com.eltetec.offerwall.core;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The request queue's cache: one file per cache key in a directory that is looked up only when
 * first needed. A file that cannot be read is deleted and counts as a miss.
 */
public class DiskCache implements Cache {

    /** Supplies the cache directory, so the lookup can wait until the cache thread starts. */
    public interface CacheDirSupplier {
        File get();
    }

    private final CacheDirSupplier rootDirectorySupplier;

    public DiskCache(CacheDirSupplier rootDirectorySupplier) {
        this.rootDirectorySupplier = rootDirectorySupplier;
    }

    @Override
    public synchronized void initialize() {
        File rootDirectory = rootDirectorySupplier.get();
        // A failed mkdirs is only logged. Later puts then fail, and each failure calls initialize
        // again.
        if (!rootDirectory.exists() && !rootDirectory.mkdirs()) {
            VolleyLog.e("Unable to create cache dir %s", rootDirectory.getAbsolutePath());
        }
    }

    @Override
    public synchronized Entry get(String key) {
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            // Keys whose names hash alike share one file. A stored key that differs counts as a
            // miss, and the file is left in place.
            if (!key.equals(in.readUTF())) {
                return null;
            }
            Entry entry = new Entry();
            entry.etag = readNullable(in);
            entry.serverDate = in.readLong();
            entry.lastModified = in.readLong();
            entry.ttl = in.readLong();
            entry.softTtl = in.readLong();
            int headerCount = in.readInt();
            List<Header> headers = new ArrayList<>(headerCount);
            for (int i = 0; i < headerCount; i++) {
                headers.add(new Header(in.readUTF(), in.readUTF()));
            }
            entry.allResponseHeaders = headers;
            entry.responseHeaders = HttpHeaderParser.toHeaderMap(headers);
            entry.data = new byte[in.readInt()];
            in.readFully(entry.data);
            return entry;
        } catch (IOException e) {
            VolleyLog.d("%s: %s", file.getAbsolutePath(), e.toString());
            // Any read error, including a file cut short, deletes the file so the next get is a
            // clean miss.
            remove(key);
            return null;
        }
    }

    @Override
    public synchronized void put(String key, Entry entry) {
        File file = fileFor(key);
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
            out.writeUTF(key);
            // A leading + marks a present ETag. null is written as the empty string, and "abc" as
            // "+abc", which readNullable turns back into "abc".
            out.writeUTF(entry.etag == null ? "" : "+" + entry.etag);
            out.writeLong(entry.serverDate);
            out.writeLong(entry.lastModified);
            out.writeLong(entry.ttl);
            out.writeLong(entry.softTtl);
            // A null header list is stored as zero headers and reads back as an empty list.
            List<Header> headers = entry.allResponseHeaders != null ? entry.allResponseHeaders : new ArrayList<>();
            out.writeInt(headers.size());
            for (Header header : headers) {
                out.writeUTF(header.getName());
                out.writeUTF(header.getValue());
            }
            out.writeInt(entry.data.length);
            out.write(entry.data);
        } catch (IOException e) {
            // writeUTF throws for strings over 65535 encoded bytes, so an overly long key or
            // header also ends here and the partial file is removed.
            if (!file.delete()) {
                VolleyLog.d("Could not clean up file %s", file.getAbsolutePath());
            }
            initialize();
        }
    }

    @Override
    public synchronized void invalidate(String key, boolean fullExpire) {
        Entry entry = get(key);
        if (entry != null) {
            // A zero soft TTL makes the entry due for refresh; a zero TTL as well makes it fully
            // expired.
            entry.softTtl = 0;
            if (fullExpire) {
                entry.ttl = 0;
            }
            put(key, entry);
        }
    }

    @Override
    public synchronized void remove(String key) {
        // A file that was already gone is not logged; only one that still exists after a failed
        // delete is.
        if (!fileFor(key).delete() && fileFor(key).exists()) {
            VolleyLog.d("Could not delete cache entry for key=%s", key);
        }
    }

    @Override
    public synchronized void clear() {
        // Deletes the files but keeps the directory. A missing directory gives null, and nothing
        // happens.
        File[] files = rootDirectorySupplier.get().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private static String readNullable(DataInputStream in) throws IOException {
        String value = in.readUTF();
        return value.isEmpty() ? null : value.substring(1);
    }

    /** Two hashes of the two halves of the key make a file name that rarely collides. */
    private File fileFor(String key) {
        // For the key "abcd", the halves "ab" and "cd" have hashCodes 3105 and 3169, which make
        // the name "31053169".
        int half = key.length() / 2;
        String name = String.valueOf(key.substring(0, half).hashCode()) + key.substring(half).hashCode();
        return new File(rootDirectorySupplier.get(), name);
    }
}
