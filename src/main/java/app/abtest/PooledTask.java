package app.abtest;

/** A reusable task slot: runs its work through its scheduler, and is emptied before reuse. */
final class PooledTask implements Runnable {

    private final TaskScheduler scheduler;
    private Runnable work;

    PooledTask(TaskScheduler scheduler) {
        this.scheduler = scheduler;
    }

    void post(Runnable work) {
        this.work = work;
        scheduler.schedule(this);
    }

    @Override
    public void run() {
        if (work != null) {
            work.run();
        }
    }

    void reset() {
        work = null;
    }
}
