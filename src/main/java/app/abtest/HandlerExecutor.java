/*
 * Runs each submitted command by posting it to the shared TaskRunner.
 */
package app.abtest;

import java.util.concurrent.Executor;

final class HandlerExecutor implements Executor {
    @Override
    public final void execute(Runnable command) {
        TaskRunner.getInstance().post(command);
    }
}
