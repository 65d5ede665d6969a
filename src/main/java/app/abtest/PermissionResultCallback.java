package app.abtest;

import com.amazon.utils.permission.UkzaVcq;

/**
 * The outcome of a permission request: granted runs the action, denied tells the listener.
 */
final class PermissionResultCallback implements UkzaVcq {

    private final PermissionRequest request;
    private final ClickAction<kotlin.Unit> onGranted;

    PermissionResultCallback(PermissionRequest request, ClickAction<kotlin.Unit> onGranted) {
        this.request = request;
        this.onGranted = onGranted;
    }

    @Override
    public void MMqIfDd() {
        onGranted.invoke();
    }

    @Override
    public void twxjNVS() {
        if (request.getCallback() != null) {
            request.getCallback().onPermissionResult(false);
        }
    }
}
