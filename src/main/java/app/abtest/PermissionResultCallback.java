package app.abtest;

import com.amazon.utils.permission.UkzaVcq;

import kotlin.Unit;

/** Hears the user's answer to a permission request: a grant runs the follow-up action. */
final class PermissionResultCallback implements UkzaVcq {

    private final PermissionRequest request;
    private final ClickAction<Unit> action;

    PermissionResultCallback(PermissionRequest request, ClickAction<Unit> action) {
        this.request = request;
        this.action = action;
    }

    @Override
    public void MMqIfDd() {
        action.invoke();
    }

    @Override
    public void twxjNVS() {
        if (request.getCallback() != null) {
            request.getCallback().onPermissionResult(false);
        }
    }
}
