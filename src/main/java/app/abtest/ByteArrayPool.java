/*
 * Recycles 64 KB byte buffers through one shared instance. Callers take a buffer with getBuffer
 * and hand it back with releaseBuffer, and the queue keeps at most 32 spare buffers.
 */
package app.abtest;

import android.util.Log;

import java.util.Queue;

public final class ByteArrayPool {
    private static final ByteArrayPool instance = new ByteArrayPool();
    /**
     * 缓存的内存块容量
     */
    private static final int bufferSize = 64 * 1024;

    /**
     * 队列容量
     */
    private static final int maxQueueSize = 32;
    /**
     * 内存块队列
     */
    private final Queue<byte[]> buffers = QueueUtils.createQueue(0);

    private ByteArrayPool() {

    }

    public static ByteArrayPool getInstance() {
        return instance;
    }

    public final byte[] getBuffer() {
        byte[] buf = null;
        synchronized (buffers) {
            buf = buffers.poll();
        }
        // An empty queue never makes the caller wait; a new array is allocated instead.
        if (buf == null) {
            buf = new byte[bufferSize];
            if (Log.isLoggable("ByteArrayPool", Log.DEBUG)) {
                Log.d("ByteArrayPool", "Created temp bytes");
            }
        }
        return buf;
    }

    public final boolean releaseBuffer(byte[] buf) {
        // Any other length is refused, so every pooled buffer is exactly 65536 bytes. A full queue
        // also returns false, and the array is not kept.
        if (buf.length != bufferSize) {
            return false;
        }
        boolean ret = false;
        synchronized (this.buffers) {
            if (this.buffers.size() < maxQueueSize) {
                this.buffers.offer(buf);
                ret = true;
            }
        }
        return ret;
    }
}
