/*
 * Gates a subclass behind a list of runtime permissions. onCreate checks them with fromRequest
 * true, which asks the system or opens the app settings. Later resumes and permission results
 * check again with fromRequest false, which shows or hides a confirm dialog whose right button
 * starts a new request. onPermissionsGranted runs each time the state moves from not all granted
 * to all granted.
 */
package com.module.horoscope.gallery.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.module.horoscope.gallery.view.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import app.abtest.AppContextHolder;

public abstract class PermissionBaseActivity extends BaseActivity {
    private List<String> permissions = new ArrayList<>();
    private boolean allGranted;
    /**
     * Skips the first onResume, because onCreate has just checked.
     */
    private boolean firstResume = true;
    private ConfirmDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once; an empty list counts as all granted, so onPermissionsGranted runs straight
        // from onCreate.
        permissions = getPermissions();
        checkPermissions(true);
    }

    @NonNull
    protected abstract List<String> getPermissions();

    protected abstract void onPermissionsGranted();

    @Override
    protected void onResume() {
        super.onResume();
        if (!firstResume) {
            checkPermissions(false);
        }

        firstResume = false;
    }

    private void showDialog() {
        if (dialog == null) {
            // Built once and reused; later calls only show it again.
            dialog = ConfirmDialog.Companion.create(PermissionBaseActivity.this);
            dialog.showTitle();
            dialog.showDesc();
            dialog.showLeftButton();
            dialog.showRightButton(new PermissionCallback(PermissionBaseActivity.this));
        }

        // Showing is skipped once the activity is finishing, as its window may be going away.
        if (!dialog.isShowing() && !PermissionBaseActivity.this.isFinishing()) {
            dialog.show();
        }
    }

    private void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code and results are ignored; the live permission state is read again
        // instead.
        checkPermissions(false);
    }

    public static boolean hasPermission(String permission) {
        // Uses the application context, so it works without an activity instance.
        if (ContextCompat.checkSelfPermission(
                AppContextHolder.getContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        return false;
    }

    protected final void checkPermissions(boolean fromRequest) {
        List<String> reqPermissions = new ArrayList<>();
        for (int i = 0; i < permissions.size(); i++) {
            String permission = permissions.get(i);
            boolean granted = false;
            if (ContextCompat.checkSelfPermission(PermissionBaseActivity.this, permission) ==
                    PackageManager.PERMISSION_GRANTED) {
                granted = true;
            }

            if (!granted) {
                reqPermissions.add(permission);
            }
        }

        if (reqPermissions.size() == 0) {
            if (!fromRequest) {
                hideDialog();
            }

            // allGranted still holds the last check's outcome, so the callback fires only on a
            // change to all granted, not on every resume.
            if (!allGranted) {
                onPermissionsGranted();
            }
        }

        else {
            if (!fromRequest) {
                showDialog();
            }
        }

        // Updated after the callback so it compares against the previous state.
        allGranted = reqPermissions.size() == 0;
        if (reqPermissions.size() > 0 && fromRequest) {
            // the system will not ask again, so send the user to the app settings
            if (dialog != null &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(
                            PermissionBaseActivity.this, reqPermissions.get(0))) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", PermissionBaseActivity.this.getPackageName(), null);
                intent.setData(uri);
                try {
                    PermissionBaseActivity.this.startActivity(intent);
                } catch (Exception ignored) {
                }

            }

            else {
                // Request code 0; the answer arrives in onRequestPermissionsResult, which rechecks
                // and then shows or hides the dialog.
                ActivityCompat.requestPermissions(PermissionBaseActivity.this, reqPermissions.toArray(new String[0]), 0);
            }

        }

    }

}
