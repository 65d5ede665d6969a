/*
 * Called before asking for permissions; the listener must end by calling execute or cancel on the
 * executor.
 */
package com.amazon.utils.permission;

public interface RationaleListener {

    void showRationale(PermissionExecutor executor);
}
