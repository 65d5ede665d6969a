/*
 * A thread that sets itself to Android background priority 10 inside run, so the new thread is
 * lowered and not its creator.
 */
package app.abtest;

import android.os.Process;

final class PriorityThread extends Thread {
    private ThreadPool pool;

    PriorityThread(ThreadPool threadPool, Runnable runnable, String str) {
        super(runnable, str);
        pool = threadPool;
    }

    @Override
    public void run() {
        Process.setThreadPriority(10);
        super.run();
    }
}
