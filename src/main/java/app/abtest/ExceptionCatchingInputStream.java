/*
 * Wraps an input stream so that read and skip failures are stored instead of thrown: reads then
 * report end of stream, skip reports zero, and the caller checks getException afterwards.
 * Instances are recycled through a shared pool. obtain takes one or makes a new one and attaches
 * the stream, and release detaches it, clears the stored error and returns it to the pool.
 * available, close, mark, markSupported and reset pass straight through and still throw.
 */
package app.abtest;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

public final class ExceptionCatchingInputStream extends InputStream {
    /**
     * Shared by all threads, so every poll and offer holds its lock.
     */
    private static final Queue<ExceptionCatchingInputStream> POOL = QueueUtils.createQueue(0);
    /**
     * Last caught failure; a later failure overwrites it, and only release clears it.
     */
    private IOException exception;
    /**
     * Null after release, so any call on a released instance fails until obtain attaches a new
     * stream.
     */
    private InputStream wrapped;

    ExceptionCatchingInputStream() {
    }

    public static ExceptionCatchingInputStream obtain(InputStream inputStream) {
        ExceptionCatchingInputStream instance;
        synchronized (POOL) {
            instance = POOL.poll();
        }
        if (instance == null) {
            instance = new ExceptionCatchingInputStream();
        }
        instance.wrapped = inputStream;
        return instance;
    }

    @Override // java.io.InputStream
    public final int available() throws IOException {
        return this.wrapped.available();
    }

    @Override // java.io.InputStream, java.io.Closeable
    public final void close() throws IOException {
        this.wrapped.close();
    }

    @Override // java.io.InputStream
    public final void mark(int readLimit) {
        this.wrapped.mark(readLimit);
    }

    @Override // java.io.InputStream
    public final boolean markSupported() {
        return this.wrapped.markSupported();
    }

    @Override // java.io.InputStream
    public final int read(byte[] buffer) throws IOException {
        try {
            return this.wrapped.read(buffer);
        } catch (IOException e) {
            this.exception = e;
            // Returns -1 so the caller sees a normal end of stream; only getException tells it
            // apart from a real one.
            return -1;
        }
    }

    @Override // java.io.InputStream
    public final int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        try {
            return this.wrapped.read(buffer, byteOffset, byteCount);
        } catch (IOException e) {
            this.exception = e;
            return -1;
        }
    }

    @Override // java.io.InputStream
    public final synchronized void reset() throws IOException {
        this.wrapped.reset();
    }

    @Override // java.io.InputStream
    public final long skip(long byteCount) throws IOException {
        try {
            return this.wrapped.skip(byteCount);
        } catch (IOException e) {
            this.exception = e;
            // A failed skip reports zero bytes skipped.
            return 0;
        }
    }

    @Override // java.io.InputStream
    public final int read() throws IOException {
        try {
            return this.wrapped.read();
        } catch (IOException e) {
            this.exception = e;
            return -1;
        }
    }

    public final IOException getException() {
        return this.exception;
    }

    /**
     * The instance must not be used after this, since another obtain may hand it out again.
     */
    public final void release() {
        this.wrapped = null;
        this.exception = null;
        synchronized (POOL) {
            POOL.offer(this);
        }
    }
}
