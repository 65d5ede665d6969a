package app.abtest;

import com.amazon.utils.permission.PermissionExecutor;

import kotlin.Unit;

/** Goes on with a permission request after its rationale was shown. */
final class ExecutorAction implements ClickAction<Unit> {

    private final PermissionExecutor executor;

    ExecutorAction(PermissionExecutor executor) {
        this.executor = executor;
    }

    @Override
    public Unit invoke() {
        executor.execute();
        return Unit.INSTANCE;
    }
}
