package com.amazon.utils.permission;

/** Given to a rationale: go on with the request, or give it up. */
public interface PermissionExecutor {

    void execute();

    void cancel();
}
