/*
 * Like ExecutorTask, this schedules start, success and failure as runnables through
 * registerTaskCallback. Success is rewrapped when a parent task exists.
 */
package app.abtest;

import com.amazon.utils.TaskOutcome;

/**
 * @param <T> 任务结果类型泛型
 */
public final class ResultTask<T> extends BaseTask<T> {
    public ResultTask(TaskBuilder<T, ? extends TaskBuilder> parent) {
        super(parent);
    }

    @Override
    public final void dispatchFailure(TaskOutcome<T> callback) {
        registerTaskCallback(new ResultFailureRunnable(this, callback));
    }

    @Override
    public final void dispatchSuccess(final TaskOutcome<T> callback) {
        // With a parent, the outcome is rebuilt as a success that holds the parent's result
        // together with this callback's value and error. The parent runnable then receives both.
        if (parent != null) {
            final TaskOutcome parentResult = TaskOutcome.of(true,
                    parent.getResult(), callback.getValue(), callback.getError());
            registerTaskCallback(new ResultParentRunnable(this, parentResult));
        } else {
            registerTaskCallback(new ResultSuccessRunnable(this, callback));
        }
    }

    @Override
    public final void start(CachedResult<T> scheduler, Result<T> task) {
        this.task = task;
        registerTaskCallback(new ResultStartRunnable(this));
    }
}
