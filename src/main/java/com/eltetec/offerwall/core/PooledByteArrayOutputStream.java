/*
 * A ByteArrayOutputStream whose backing array is borrowed from a ByteArrayPool. When growth
 * replaces that array, the old one goes back to the pool, and close returns the current one.
 */
package com.eltetec.offerwall.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PooledByteArrayOutputStream extends ByteArrayOutputStream {

    private static final int DEFAULT_BUFFER_SIZE = 256;
    private final ByteArrayPool pool;

    public PooledByteArrayOutputStream(ByteArrayPool pool) { this(pool, DEFAULT_BUFFER_SIZE); }

    public PooledByteArrayOutputStream(ByteArrayPool pool, int size) {
        this.pool = pool;
        // At least 256 bytes are requested, so a size of 10 still asks the pool for 256.
        this.buf = pool.getBuffer(Math.max(size, DEFAULT_BUFFER_SIZE));
    }

    private void ensureCapacity(int additional) {
        int required = count + additional;
        if (required <= buf.length) return;
        // Doubles the required size. With count 250 and 10 more bytes, required is 260 and a
        // 520-byte buffer is requested. The used bytes are copied before the old array goes back
        // to the pool.
        byte[] newBuffer = pool.getBuffer(required * 2);
        System.arraycopy(buf, 0, newBuffer, 0, count);
        pool.returnBuffer(buf);
        buf = newBuffer;
    }

    @Override
    public synchronized void write(int oneByte) {
        // Growing first means super.write always finds room and never allocates an array outside
        // the pool.
        ensureCapacity(1);
        super.write(oneByte);
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        ensureCapacity(len);
        super.write(buffer, offset, len);
    }

    @Override
    public void close() throws IOException {
        // The pooled array is handed back before the stream is closed.
        pool.returnBuffer(buf);
        buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        pool.returnBuffer(buf);
    }
}
