package app.abtest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work off the main thread, and posts results back to it. */
public final class BackgroundTasks {

    private static final ExecutorService POOL = Executors.newFixedThreadPool(3, new ThreadPool());

    public static void execute(Runnable task) {
        POOL.execute(task);
    }

    public static void executeInBackground(Runnable task) {
        POOL.execute(task);
    }

    public static void postToMain(Runnable task) {
        TaskRunner.getInstance().post(task);
    }
}
