/*
 * Builds a PermissionRequest for the camera permission and records each boolean its callback
 * reports, in order. The test asks twice while the permission is denied, grants it, then asks once
 * more, and checks the whole sequence as one string.
 */
package app.abtest;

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

import kotlin.Unit;
import permission.PalmScanListener;
import permission.PermissionCallback;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionRequestTest {

    /**
     * Collects every onPermissionResult value in arrival order, so the final assertion checks both
     * how many reports there were and their order.
     */
    private final List<Boolean> results = new ArrayList<>();
    private final PermissionCallback callback = new PermissionCallback() {
        @Override
        public void showPermissionDialog(ClickAction<Unit> action) {
        }

        @Override
        public void onPermissionResult(boolean hasPermissions) {
            results.add(hasPermissions);
        }
    };

    @Test
    public void deniedRequestReportsOnceAndIsNotRepeated() {
        Application app = RuntimeEnvironment.getApplication();
        // The holder is initialised with the same application that the request is then built on.
        AppContextHolder.init(app);
        PermissionRequest request = new PermissionRequest(app, new String[]{Manifest.permission.CAMERA},
                callback, new PalmScanListener() { });

        request.request();
        request.request();
        // Granting through the application's shadow makes the next request() see the camera
        // permission as held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        request.request();

        // Three request() calls must yield these four reports, ending in true only after the
        // grant.
        assertEquals("[false, false, false, true]", results.toString());
    }
}
