/*
 * Checks the photo picker against MediaStoreFixture. Before each test, write-storage permission is
 * granted and three images are added: red and green in album Test (b1), blue in Camera (b2).
 * settle and find search the activity's view tree for views with an id, polling until enough
 * exist; the sleeps let loading on other threads finish. Tests cover the album list with counts, a
 * permission revoked between stop and restart, and the round trip from the face-old screen that
 * returns a cropped photo path to it.
 */
package com.module.horoscope.gallery.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.module.horoscope.gallery.MediaStoreFixture;
import com.module.horoscope.main.ScreenHost;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import palm.horoscope.tarot.reading.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryActivityTest {
    /**
     * A fresh folder per test holds the JPEGs and is deleted afterwards.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    /**
     * The red image in album Test; the crop test checks it still exists afterwards.
     */
    private File first;

    @Before
    public void mediaStore() throws Exception {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MediaStoreFixture.install();
        first = MediaStoreFixture.add(dir.getRoot(), "b1", "Test", Color.RED);
        MediaStoreFixture.add(dir.getRoot(), "b1", "Test", Color.GREEN);
        MediaStoreFixture.add(dir.getRoot(), "b2", "Camera", Color.BLUE);
    }

    private static void settle(Activity activity, int viewId, int atLeast) throws InterruptedException {
        // Gives up quietly after 200 rounds, about 2 seconds; the assertion that follows then
        // reports any shortfall.
        for (int i = 0; i < 200 && find(activity.getWindow().getDecorView(), viewId).size() < atLeast; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Depth-first, each view before its children, so results follow layout order.
     */
    private static List<View> find(View v, int id) {
        List<View> out = new ArrayList<>();
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(find(((ViewGroup) v).getChildAt(i), id));
        }
        return out;
    }

    @Test
    public void theAlbumsPageListsEachAlbumWithItsCount() throws Exception {
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, new Intent().putExtra("edit_func", 0))
                .setup().get();
        settle(activity, R.id.item_gallery_albums_name, 2);
        List<String> albums = new ArrayList<>();
        for (View name : find(activity.getWindow().getDecorView(), R.id.item_gallery_albums_name)) {
            // Name and count share a parent, so the count is found from the name's parent.
            View count = ((View) name.getParent()).findViewById(R.id.item_gallery_albums_count);
            albums.add(((TextView) name).getText() + " " + ((TextView) count).getText());
        }
        // Camera is expected before Test, each count shown as "(n)"; Test holds red and green.
        assertEquals("[Camera (1), Test (2)]", albums.toString());
    }

    @Test
    public void aPermissionTakenAwayWhileAwayShowsTheDialogAndReadsNoMedia() throws Exception {
        ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class,
                new Intent().putExtra("edit_func", 0)).setup();
        GalleryActivity activity = controller.get();
        settle(activity, R.id.item_gallery_albums_name, 2);
        // Added while the permission is held, so a fresh read after resume would list a third
        // album.
        MediaStoreFixture.add(dir.getRoot(), "b3", "Saved", Color.YELLOW);
        controller.pause().stop();
        // Revoked while the activity is stopped, as if changed in settings meanwhile.
        shadowOf((Application) RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller.restart().resume();
        // Waits for a third album that should not appear; settle runs all 200 rounds and the count
        // stays 2.
        settle(activity, R.id.item_gallery_albums_name, 3);
        assertEquals(2, find(activity.getWindow().getDecorView(), R.id.item_gallery_albums_name).size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tappingAPhotoWritesCropJpgAndReturnsItsPath() throws Exception {
        ScreenHost host = new ScreenHost();
        // Opens the face-old screen, whose right operate button starts the picker for a result.
        ScreenHost.click(host.activity.findViewById(R.id.function_face_old_layout));
        ScreenHost.idleFor(1000);
        ScreenHost.click(host.top().getView().findViewById(R.id.operate_right_iv));
        // The recorded request is used as the picker's starting intent.
        Intent request = shadowOf(host.activity).getNextStartedActivityForResult().intent;
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, request).setup().get();
        // Waits for all three photos.
        settle(activity, R.id.photo_view, 3);
        List<View> photos = find(activity.getWindow().getDecorView(), R.id.photo_view);
        ((View) photos.get(photos.size() - 1).getParent()).performClick();
        // Up to 300 rounds, about 3 seconds, for the picker to crop and finish.
        for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("path");
        // The path doubles as the failure message, so a failure shows it.
        assertTrue(path, path.endsWith("crop.jpg") && new File(path).length() > 0);
        // The crop is a new file; the source image stays in place.
        assertTrue(first.exists());
        // Hands the picker's result back to the main activity, as the system would.
        shadowOf(host.activity).receiveResult(request, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        ScreenHost.idle();
        // The result is expected to move the app on to FaceDetectDelegate.
        assertTrue(String.valueOf(host.top()), host.top() instanceof com.module.horoscope.main.face.FaceDetectDelegate);
    }
}
