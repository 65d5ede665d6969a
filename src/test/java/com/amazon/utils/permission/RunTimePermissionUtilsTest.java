package com.amazon.utils.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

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
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ask(Manifest.permission_group.CAMERA);
        ask(Manifest.permission_group.CAMERA, Manifest.permission_group.STORAGE);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ask(Manifest.permission_group.CAMERA, Manifest.permission_group.STORAGE);
        assertEquals(3, answers.size());
        assertEquals("granted", answers.get(0));
        assertEquals("denied", answers.get(1));
        assertEquals("granted", answers.get(2));
    }
}
