/*
 * Drives the palm camera layout inside a plain AppCompatActivity. setUp writes a 600x800
 * skin-coloured JPEG and passes its path through CameraView.PICTURE_PROPERTY as the photo a
 * capture yields. It then inflates the screen, wires a listener that keeps the last captured
 * bitmap and flash mode, and initialises the camera with its operate layout. Tests grant or
 * withhold permissions, call pausePermission, and advance the paused main looper with run so timed
 * work happens before they click and assert. The last test checks HandScanView on its own.
 */
package com.module.horoscope.camera;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.module.horoscope.main.palmscan.view.PalmCameraLayout;
import com.module.horoscope.widget.HandScanView;
import com.module.horoscope.widget.NextStopListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.Flash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.abtest.AppContextHolder;
import palm.horoscope.tarot.reading.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The palm camera over the CameraView stand-in: permissions, flash, hand side, capture and scan. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PalmCameraLayoutTest {

    private AppCompatActivity activity;
    private PalmCameraLayout camera;
    private View root;
    /**
     * Last bitmap given to onPictureCaptured; it stays null until a capture, which the
     * no-permission test relies on.
     */
    private Bitmap captured;
    /**
     * Last flash mode reported through onFlashChanged.
     */
    private Flash flash;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        Bitmap palm = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        new Canvas(palm).drawColor(Color.rgb(230, 190, 160));
        File file = new File(app.getCacheDir(), "palm-photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            palm.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Set before the layout is inflated or any capture, so the path is in place whenever
        // CameraView reads it.
        System.setProperty(CameraView.PICTURE_PROPERTY, file.getPath());
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat);
        root = View.inflate(activity, R.layout.bu, null);
        activity.setContentView(root);
        camera = root.findViewById(R.id.palm_scan_camera_layout);
        camera.setOnCameraLayoutListener(new CameraLayoutListener() {
            @Override
            public void onPictureCaptured(Bitmap b) {
                captured = b;
            }

            @Override
            public void onFlashChanged(Flash f) {
                flash = f;
            }
        });
        camera.activity = activity;
        // initialize runs on what setOperateLayout returns, after the operate layout is attached,
        // so it must stay last in setUp.
        camera.setOperateLayout((OperateLayout) root.findViewById(R.id.palm_scan_operate_layout)).initialize();
    }

    /**
     * Advances the paused main looper by ms, running every task due within that span.
     */
    private static void run(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void grantedCameraTakesThePhotoTheSettingNames() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With all three permissions held, pausePermission is expected to hide the permission
        // panel.
        camera.pausePermission();
        run(100);
        assertEquals(View.GONE, root.findViewById(R.id.permission_layout).getVisibility());

        // The right operate button is expected to switch to torch; after the capture the
        // CameraView itself reports flash off.
        root.findViewById(R.id.operate_right_iv).performClick();
        assertEquals(Flash.TORCH, flash);
        // A second of looper time passes before the take click, in both capture tests.
        run(1000);
        root.findViewById(R.id.operate_take_iv).performClick();
        run(100);

        // The capture keeps the size of the photo written in setUp.
        assertEquals(600, captured.getWidth());
        assertEquals(800, captured.getHeight());
        assertEquals(Flash.OFF, ((CameraView) root.findViewById(R.id.camera_view)).getFlash());
    }

    @Test
    public void withoutPermissionTheTakeButtonAsksAgain() {
        // With nothing granted, the panel is expected to show and the operate layout to raise its
        // warning.
        camera.pausePermission();
        run(100);
        assertEquals(View.VISIBLE, root.findViewById(R.id.permission_layout).getVisibility());
        assertTrue(((OperateLayout) root.findViewById(R.id.palm_scan_operate_layout)).isWarningVisible());

        run(1000);
        root.findViewById(R.id.operate_take_iv).performClick();
        run(100);
        // captured stays null, so the take click without permission yielded no picture.
        assertNull(captured);
    }

    @Test
    public void aScanSetToStopAtItsNextRepeatStopsThereAndTellsItsListener() {
        HandScanView scan = (HandScanView) View.inflate(activity, R.layout.f3, null);
        // Laid out by hand at 600x800 because it is never attached to a window.
        scan.layout(0, 0, 600, 800);
        // An array, so the anonymous listener can count into an effectively final local.
        final int[] told = {0};
        scan.setOnNextStopListener(new NextStopListener() {
            @Override
            public void onNextStop() {
                told[0]++;
            }
        });
        scan.startScan();
        // After 1.6 seconds of looper time the scan is expected to have stopped at its next
        // repeat, telling its listener exactly once.
        run(1600);
        assertEquals(1, told[0]);
        assertFalse(scan.isScanning());
    }
}
