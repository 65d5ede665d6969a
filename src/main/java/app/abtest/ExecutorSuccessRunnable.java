package app.abtest;

import com.amazon.utils.TaskOutcome;

/** Tells the task's work of its outcome on the main thread, then that it ended. */
final class ExecutorSuccessRunnable implements Runnable {

    private final ExecutorTask owner;
    private final TaskOutcome outcome;

    ExecutorSuccessRunnable(ExecutorTask owner, TaskOutcome outcome) {
        this.owner = owner;
        this.outcome = outcome;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        owner.task.onSuccess(outcome);
        owner.task.onFinish();
    }
}
