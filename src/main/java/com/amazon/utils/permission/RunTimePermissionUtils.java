/*
 * Builder for checking and requesting runtime permissions. with sets the context, then permission,
 * callback and rationale are set, and start runs the flow. start collects the permissions not yet
 * granted. If none are missing, it reports success at once. Otherwise it may first show a
 * rationale, then adds a headless RequestFragment that asks the system and passes the answer back
 * through granted to the UkzaVcq callback.
 */
package com.amazon.utils.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import app.abtest.AppContextHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Runtime permissions: checks them, and asks the user through a headless fragment. */
public class RunTimePermissionUtils {

    private final Context context;
    /**
     * Starts empty, so start with no permission call reports success immediately.
     */
    private String[] permissions = new String[0];
    private UkzaVcq callback;
    private RationaleListener rationale;

    private RunTimePermissionUtils(Context context) {
        this.context = context;
    }

    /**
     * Group names are expanded to their single permissions, and all of them must be granted.
     */
    public static boolean hasPermission(Context context, String permission) {
        for (String p : expand(permission)) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static RunTimePermissionUtils with(Context context) {
        return new RunTimePermissionUtils(context);
    }

    /**
     * Each short-named method only delegates to its readable counterpart.
     */
    public static RunTimePermissionUtils MMqIfDd(Context context) {
        return with(context);
    }

    public RunTimePermissionUtils permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public RunTimePermissionUtils MMqIfDd(String... permissions) {
        return permission(permissions);
    }

    public RunTimePermissionUtils callback(UkzaVcq callback) {
        this.callback = callback;
        return this;
    }

    public RunTimePermissionUtils MMqIfDd(UkzaVcq callback) {
        return callback(callback);
    }

    public RunTimePermissionUtils rationale(RationaleListener rationale) {
        this.rationale = rationale;
        return this;
    }

    public void MMqIfDd() {
        start();
    }

    public void start() {
        final String[] missing = missing();
        // Nothing is missing, so no request and no fragment are needed.
        if (missing.length == 0) {
            granted(true);
            return;
        }
        // A rationale is shown only when a listener is set, the context is a FragmentActivity, and
        // the system says at least one missing permission needs an explanation. execute continues
        // to the request, and cancel reports a denial.
        if (rationale != null && context instanceof FragmentActivity
                && shouldExplain((FragmentActivity) context, missing)) {
            rationale.showRationale(new PermissionExecutor() {
                @Override
                public void execute() {
                    ask(missing);
                }

                @Override
                public void cancel() {
                    granted(false);
                }
            });
            return;
        }
        ask(missing);
    }

    /**
     * Expands each requested entry and keeps the ungranted ones. If the same permission is listed
     * both alone and through its group, it appears twice.
     */
    private String[] missing() {
        List<String> out = new ArrayList<>();
        for (String p : permissions) {
            for (String one : expand(p)) {
                if (ContextCompat.checkSelfPermission(context, one) != PackageManager.PERMISSION_GRANTED) {
                    out.add(one);
                }
            }
        }
        return out.toArray(new String[0]);
    }

    /**
     * Maps the camera group to CAMERA and the storage group to the two external storage
     * permissions. Any other name is used unchanged, as a single permission.
     */
    private static List<String> expand(String permission) {
        if (Manifest.permission_group.CAMERA.equals(permission)) {
            return Arrays.asList(Manifest.permission.CAMERA);
        }
        if (Manifest.permission_group.STORAGE.equals(permission)) {
            return Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return Arrays.asList(permission);
    }

    private static boolean shouldExplain(FragmentActivity activity, String[] missing) {
        for (String p : missing) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                return true;
            }
        }
        return false;
    }

    private void ask(String[] missing) {
        // Without a FragmentActivity context, the activity from AppContextHolder is used. If that
        // is not a FragmentActivity either (or is null), the request is reported as denied.
        Context host = context instanceof FragmentActivity ? context : AppContextHolder.getInstance().getActivity();
        if (!(host instanceof FragmentActivity)) {
            granted(false);
            return;
        }
        FragmentManager fm = ((FragmentActivity) host).getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        // The owner is set directly on the instance. It is not in the arguments, so it is lost if
        // the fragment is recreated.
        fragment.owner = this;
        Bundle args = new Bundle();
        args.putStringArray("permissions", missing);
        fragment.setArguments(args);
        // Added without a view, under a tag. commitAllowingStateLoss lets the commit go through
        // even after the host's state has been saved.
        fm.beginTransaction().add(fragment, "runtime_permission").commitAllowingStateLoss();
    }

    /**
     * With no callback set, the outcome is silently dropped.
     */
    void granted(boolean all) {
        if (callback == null) {
            return;
        }
        if (all) {
            callback.MMqIfDd();
        } else {
            callback.twxjNVS();
        }
    }

    /** Asks once when attached, reports the answer and removes itself. */
    public static class RequestFragment extends Fragment {

        RunTimePermissionUtils owner;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A recreated fragment has no owner to report to, so it removes itself without asking.
            if (owner == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Asks for the expanded, missing permissions passed in the arguments. The request code
            // is not checked when the result arrives.
            requestPermissions(getArguments().getStringArray("permissions"), 0x4d2);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // An empty result, as when the request is interrupted, counts as denied. Otherwise
            // every entry must be granted.
            boolean all = grantResults.length > 0;
            for (int r : grantResults) {
                all &= r == PackageManager.PERMISSION_GRANTED;
            }
            // The fragment removes itself before reporting, so each request leaves no fragment
            // behind.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            owner.granted(all);
        }
    }
}
