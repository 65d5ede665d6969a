package app.abtest;

import com.amazon.utils.TaskOutcome;

/** Starts a result task in the background: its work runs, then the outcome is dispatched. */
final class ResultStartRunnable implements Runnable {

    private final ResultTask owner;

    ResultStartRunnable(ResultTask owner) {
        this.owner = owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        owner.task.onStart(owner.input);
        try {
            owner.execute();
        } catch (Throwable e) {
            owner.dispatchFailure(TaskOutcome.of(false, null, owner.state, e));
            return;
        }
        owner.proceed();
    }
}
