/*
 * Reuses PooledTask objects. obtain takes a queued task or builds a new one, and release resets a
 * task before queuing it again.
 */
package app.abtest;

import java.util.Queue;

final class ObjectPool {
    private final Queue<PooledTask> pool = QueueUtils.createQueue(0);

    public final synchronized PooledTask obtain(TaskScheduler scheduler) {//为了线程安全。Synchronized这里是修饰符
        PooledTask task = pool.poll();
        if (task == null) {
            task = new PooledTask(scheduler);
        }
        return task;
    }

    public final synchronized void release(PooledTask task) {
        task.reset();
        pool.offer(task);
    }
}
