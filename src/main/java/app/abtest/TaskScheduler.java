package app.abtest;

/** Where pooled tasks are run. */
interface TaskScheduler {

    void schedule(PooledTask task);
}
