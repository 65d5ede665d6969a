package app.abtest;

import com.amazon.utils.permission.PermissionExecutor;

/**
 * Goes on with a permission request after its rationale.
 */
final class ExecutorAction implements ClickAction<kotlin.Unit> {

    private final PermissionExecutor executor;

    ExecutorAction(PermissionExecutor executor) {
        this.executor = executor;
    }

    @Override
    public kotlin.Unit invoke() {
        executor.execute();
        return kotlin.Unit.INSTANCE;
    }
}
