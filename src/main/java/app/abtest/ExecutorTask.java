/*
 * Routes a task's start, success and failure through registerTaskCallback as runnables. start
 * stores the task first, because the TaskRunnable reads owner.task when it runs.
 */
package app.abtest;

import com.amazon.utils.TaskOutcome;

public final class ExecutorTask<T> extends BaseTask<T> {

    public ExecutorTask(TaskBuilder<T, ? extends TaskBuilder> parent) {
        super(parent);
    }

    @Override
    public final void dispatchFailure(final TaskOutcome<T> callback) {
        registerTaskCallback(new ExecutorFailureRunnable(this, callback));
    }

    @Override
    public final void dispatchSuccess(final TaskOutcome<T> callback) {
        registerTaskCallback(new ExecutorSuccessRunnable(this, callback));
    }

    @Override
    public final void start(CachedResult<T> scheduler, Result<T> task) {
        this.task = task;
        registerTaskCallback(new TaskRunnable(this, scheduler));
    }
}
