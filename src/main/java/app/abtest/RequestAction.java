package app.abtest;

/**
 * Run when the requested permissions are granted: tells the request's listener.
 */
final class RequestAction implements ClickAction<kotlin.Unit> {

    private final PermissionRequest request;

    RequestAction(PermissionRequest request) {
        this.request = request;
    }

    @Override
    public kotlin.Unit invoke() {
        if (request.getCallback() != null) {
            request.getCallback().onPermissionResult(true);
        }
        return kotlin.Unit.INSTANCE;
    }
}
