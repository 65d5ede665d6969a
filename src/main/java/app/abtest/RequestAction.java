package app.abtest;

import kotlin.Unit;

/** Checks the permissions again once the user granted them, which reports the grant. */
final class RequestAction implements ClickAction<Unit> {

    private final PermissionRequest request;

    RequestAction(PermissionRequest request) {
        this.request = request;
    }

    @Override
    public Unit invoke() {
        request.request();
        return Unit.INSTANCE;
    }
}
