package permission;

import app.abtest.ClickAction;

/**
 * Hears a permission request: a rationale to show before asking again (the action asks), and
 * whether the permissions are held.
 */
public interface PermissionCallback {

    void showPermissionDialog(ClickAction<kotlin.Unit> action);

    void onPermissionResult(boolean hasPermissions);
}
