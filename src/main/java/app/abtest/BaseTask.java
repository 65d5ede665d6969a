package app.abtest;

import com.amazon.utils.TaskOutcome;

/** A task over an input: runs its work in the background and reports the outcome. */
public abstract class BaseTask<T> {

    final TaskBuilder<T, ? extends TaskBuilder> parent;
    Result<T> task;
    Object input;
    Object state;
    TaskListener listener = new NoopListener();

    public BaseTask(TaskBuilder<T, ? extends TaskBuilder> parent) {
        this.parent = parent;
    }

    public abstract void dispatchFailure(TaskOutcome<T> callback);

    public abstract void dispatchSuccess(TaskOutcome<T> callback);

    public abstract void start(CachedResult<T> scheduler, Result<T> task);

    /** Parses the input when it is a stream; the parsed value becomes the task's state. */
    final void execute() throws Throwable {
        if (input instanceof InputSource) {
            state = task.parse((InputSource) input);
        }
    }

    @SuppressWarnings("unchecked")
    final void proceed() {
        dispatchSuccess(TaskOutcome.of(true, (T) state, state, null));
    }

    protected final void registerTaskCallback(Runnable runnable) {
        if (runnable instanceof TaskRunnable || runnable instanceof ResultStartRunnable) {
            BackgroundTasks.execute(runnable);
        } else {
            BackgroundTasks.postToMain(runnable);
        }
    }
}
