/*
 * Recycles byte arrays so they need not be reallocated. Pooled arrays are kept in two lists: one
 * in return order for eviction and one sorted by length for lookup. returnBuffer adds to both
 * lists and evicts the oldest arrays until the summed length fits sizeLimit. getBuffer takes the
 * smallest array at least as long as requested, or allocates a new exact-size one. Every access is
 * synchronized on the pool.
 */
package com.eltetec.offerwall.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ByteArrayPool {

    public static final Comparator<byte[]> LENGTH_COMPARATOR = new Comparator<byte[]>() {
        @Override
        public int compare(byte[] lhs, byte[] rhs) {
            return lhs.length - rhs.length;
        }
    };

    private final List<byte[]> recentBuffers = new ArrayList<>();
    private final List<byte[]> sortedBuffers = new ArrayList<>(64);
    private int currentSize = 0;
    private final int sizeLimit;

    public ByteArrayPool(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    private synchronized void trimToSize() {

        while (currentSize > sizeLimit) {

            byte[] buffer = recentBuffers.remove(0);
            sortedBuffers.remove(buffer);
            currentSize -= buffer.length;
        }
    }

    public synchronized void returnBuffer(byte[] buffer) {

        // An array longer than the whole limit could never stay pooled, so it is dropped at once.
        if (buffer == null || buffer.length > sizeLimit) {
            return;
        }

        recentBuffers.add(buffer);
        int pos = Collections.binarySearch(sortedBuffers, buffer, LENGTH_COMPARATOR);

        if (pos < 0) {
            // binarySearch returns -(insertionPoint)-1 when no equal length exists. For lengths
            // [10, 30] and a 20-byte array it returns -2, which gives position 1.
            pos = -pos - 1;
        }

        sortedBuffers.add(pos, buffer);
        currentSize += buffer.length;
        trimToSize();

    }

    public synchronized byte[] getBuffer(int desiredSizeInBytes) {
        for (int i = 0; i < sortedBuffers.size(); i++) {
            byte[] buffer = sortedBuffers.get(i);
            if (buffer.length >= desiredSizeInBytes) {

                // The returned array may be longer than requested, such as a 50-byte array for a
                // 40-byte request, so callers must track their own length.
                currentSize -= buffer.length;
                sortedBuffers.remove(i);
                recentBuffers.remove(buffer);
                return buffer;
            }
        }
        return new byte[desiredSizeInBytes];
    }

}
