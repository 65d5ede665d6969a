/*
 * Runs an ExecutorTask's work: onStart first, then execute. If execute throws, failure is reported
 * with the task's state and nothing else runs.
 */
package app.abtest;

import com.amazon.utils.TaskOutcome;

final class TaskRunnable implements Runnable {
    private ExecutorTask owner;
    private CachedResult callback;


    TaskRunnable(ExecutorTask owner, CachedResult callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // 执行任务
        owner.task.onStart(owner.input);
        try {
            owner.execute();
        } catch (Throwable e) {
            TaskOutcome failure = TaskOutcome.of(false, owner.state, null, e);
            owner.task.onFailure(failure);
            return;
        }
        // With a cached result, success is reported from that result and the task finishes here.
        // Without one, proceed continues the task instead.
        if (callback != null) {
            // 使用callback中的结果
            TaskOutcome success = TaskOutcome.of(true,
                    callback.getResult(), owner.state, null);
            owner.task.onSuccess(success);
            owner.task.onFinish();
        } else {

            owner.proceed();
        }
    }
}
