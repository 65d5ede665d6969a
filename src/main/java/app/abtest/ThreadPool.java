/*
 * Builds each pool thread as a PriorityThread named from an atomic counter, bg-task-1 then
 * bg-task-2, so concurrent creation never repeats a number.
 */
package app.abtest;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Makes the low-priority threads of the background pool. */
final class ThreadPool implements ThreadFactory {

    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable runnable) {
        return new PriorityThread(this, runnable, "bg-task-" + count.incrementAndGet());
    }
}
