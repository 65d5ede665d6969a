/*
 * Posts runnables to a handler of the main looper, so each runs later on the main thread in the
 * order posted, even when posted from the main thread itself.
 */
package app.abtest;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread. */
public final class TaskRunner {

    private static final TaskRunner INSTANCE = new TaskRunner();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static TaskRunner getInstance() {
        return INSTANCE;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
