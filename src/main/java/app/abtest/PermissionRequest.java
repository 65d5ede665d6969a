/*
 * Asks for a set of runtime permissions and reports the outcome to an optional callback. request
 * reports true at once when every permission is already held. Otherwise it reports false and
 * starts the system request, but only on the first call. Later results come through
 * PermissionResultCallback. When a rationale is needed, the callback is asked to show its dialog
 * around the executor.
 */
package app.abtest;

import kotlin.jvm.internal.Intrinsics;
import android.annotation.SuppressLint;
import android.content.Context;

import com.amazon.utils.permission.PermissionExecutor;
import com.amazon.utils.permission.RationaleListener;
import com.amazon.utils.permission.RunTimePermissionUtils;

import java.util.Arrays;

import permission.PalmScanListener;
import permission.PermissionCallback;

public final class PermissionRequest implements RationaleListener {

    private final Context context;
    private final PermissionCallback callback;
    private final PalmScanListener errorCallback;
    private final String[] permissions;
    /**
     * Set after the first system request, so repeated calls to request only report false and do
     * not ask again.
     */
    private boolean requested;

    public PermissionRequest(Context context, String[] permissions, PermissionCallback callback, PalmScanListener errorCallback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        this.context = context;
        this.permissions = permissions;
        this.callback = callback;
        this.errorCallback = errorCallback;
    }

    public final Context getContext() {
        return this.context;
    }

    public final PermissionCallback getCallback() {
        return this.callback;
    }

    public final void request() {
        if (hasPermissions(this.permissions)) {
            PermissionCallback listener = this.callback;
            if (listener != null) {
                listener.onPermissionResult(true);
                return;
            }
            return;
        }
        PermissionCallback listener2 = this.callback;
        if (listener2 != null) {
            listener2.onPermissionResult(false);
        }
        if (!this.requested) {
            doRequest();
            this.requested = true;
        }
    }

    public final void doRequest() {
        requestPermissions(new RequestAction(this), this.permissions);
    }


    /**
     * Returns true for an empty array and stops at the first permission the application context
     * lacks.
     */
    public static boolean hasPermissions(String[] permissions) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        for (String permission : permissions) {
            if (!RunTimePermissionUtils.hasPermission(AppContextHolder.getAppContext(), permission)) {
                return false;
            }
        }
        return true;
    }

    @SuppressLint({"WrongConstant"})
    private final void requestPermissions(ClickAction<kotlin.Unit> z, String[] ss) {
        // Arrays.copyOf hands the builder a copy of the array rather than the field itself.
        RunTimePermissionUtils.with(this.context).permission(Arrays.copyOf(ss, ss.length)).callback(new PermissionResultCallback(this, z)).rationale(this).start();
    }

    /**
     * Does nothing when no callback was given; otherwise the callback receives the action so it
     * can show its own dialog.
     */
    public static final void invokeCallback(final PermissionRequest aap, ClickAction z) {
        PermissionCallback listener = aap.callback;
        if (listener != null) {
            listener.showPermissionDialog(z);
        }
    }


    @Override
    public final void showRationale(PermissionExecutor executor) {
        invokeCallback(this, new ExecutorAction(executor));
    }
}
