/*
 * Checks that RunTimePermissionUtils accepts permission group names and checks or requests their
 * member permissions. ask chains MMqIfDd on the application, the permissions and the listener, and
 * ends with the no-argument MMqIfDd. The UkzaVcq listener records "granted" or "denied" for each
 * answer. A started activity is attached to AppContextHolder, and any permission request is read
 * from that activity's shadow.
 */
package com.amazon.utils.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.abtest.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RunTimePermissionUtilsTest {

    private final List<String> answers = new ArrayList<>();
    private final UkzaVcq listener = new UkzaVcq() {
        @Override
        public void MMqIfDd() {
            answers.add("granted");
        }

        @Override
        public void twxjNVS() {
            answers.add("denied");
        }
    };

    private void ask(String... permissions) {
        RunTimePermissionUtils.MMqIfDd(RuntimeEnvironment.getApplication())
                .MMqIfDd(permissions).MMqIfDd(listener).MMqIfDd();
    }

    @Test
    public void groupsStandForTheirPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        FragmentActivity top = Robolectric.setupActivity(FragmentActivity.class);
        // The activity's shadow is where the last requested permissions are read from below.
        AppContextHolder.getInstance().attach(top);
        // Camera and read storage are held, but write storage is not, so the storage group is only
        // partly granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ask(Manifest.permission_group.CAMERA);
        // With both groups asked, only the missing WRITE_EXTERNAL_STORAGE should reach the system
        // request.
        ask(Manifest.permission_group.CAMERA, Manifest.permission_group.STORAGE);
        // Runs pending main-looper work before the activity's last request is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(top).getLastRequestedPermission().requestedPermissions);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ask(Manifest.permission_group.CAMERA, Manifest.permission_group.STORAGE);
        // Exactly two answers are expected, from the first and the last ask. The second ask is
        // left waiting on its unanswered request.
        assertEquals(Arrays.asList("granted", "granted"), answers);
    }
}
