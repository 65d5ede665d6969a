/*
 * Runs the time machine flow from MainActivity: the features entry, the camera, face detection,
 * the gender and ethnicity choice, then the 60-year and gender-switch merges, comparing center
 * pixels with the server's templates. The public static helpers cameraPicture, await and
 * sixtyYearResult are shared with BabyFlowTest and ShareDelegateTest. unpaid runs before and after
 * every test so ScreenHost's state and the picture property do not carry over.
 */
package com.module.horoscope.main.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.module.horoscope.MainActivity;
import com.module.horoscope.main.ScreenHost;
import com.otaliastudios.cameraview.CameraView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import palm.horoscope.tarot.reading.R;

/** From MainActivity: the features tab's time machine entry, the camera, detection, ethnicity and the merges. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TimeMachineFlowTest {
    /** Leaves no purchase behind for the tests that run after these. */
    @org.junit.Before
    @org.junit.After
    public void unpaid() throws Exception {
        ScreenHost.reset();
        System.clearProperty(CameraView.PICTURE_PROPERTY);
    }

    /** The camera stand-in takes this picture; the camera and storage permissions are granted. */
    public static void cameraPicture(File file, Bitmap picture) throws Exception {
        // Granting through the application shadow lets permission checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value, so the pixels the detection and
            // merges see are the ones drawn.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // CameraView takes its picture path from this property; unpaid clears it again.
        System.setProperty(CameraView.PICTURE_PROPERTY, file.getPath());
    }

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Polls like BabyFlowTest's await but for one type, returning it cast; on timeout the message
     * lists each fragment present, a FaceDetectDelegate's status and PalmViewTracker's
     * subscription flag, showing where the flow stopped.
     */
    public static <T extends Fragment> T await(FragmentActivity host, Class<T> type) throws InterruptedException {
        for (int i = 0; i < 800; i++) {
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            }
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        StringBuilder b = new StringBuilder();
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            b.append(f.getClass().getSimpleName()).append(f instanceof FaceDetectDelegate ? ":" + ((FaceDetectDelegate) f).status : "").append(' ');
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + b + " subscribed=" + app.abtest.PalmViewTracker.getInstance().isSubscribed());
    }

    /** Taps the features tab's time machine entry, the camera, the first gender and ethnicity, and waits for the 60-year face. */
    public static TimeMachineDelegate sixtyYearResult(MainActivity host) throws InterruptedException {
        ScreenHost.click(host.findViewById(R.id.function_face_old_layout));
        PhotoDelegate photo = await(host, PhotoDelegate.class);
        idle(1000);
        View screen = photo.getView();
        // Draws the photo screen once into an offscreen bitmap of its own size before the shutter
        // is tapped.
        screen.draw(new android.graphics.Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        ScreenHost.click(photo.getView().findViewById(R.id.operate_take_iv));

        ChooseEthnicityDelegate choose = await(host, ChooseEthnicityDelegate.class);
        idle(1000);
        ((RecyclerView) choose.getView().findViewById(R.id.choose_eth_gender_rv)).getChildAt(0).performClick();
        ((RecyclerView) choose.getView().findViewById(R.id.choose_eth_rv)).getChildAt(0).performClick();
        idle(1000);
        choose.confirmButton.performClick();

        TimeMachineDelegate machine = await(host, TimeMachineDelegate.class);
        // Up to 400 steps for the 60-year bitmap to arrive from the merge.
        for (int i = 0; i < 400 && machine.resultLayout.get60YearResultBitmap() == null; i++) {
            Thread.sleep(5);
            idle(50);
        }
        return machine;
    }

    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Reads a template from the server data folder relative to the working directory and samples
     * pixel (24,24) as its color.
     */
    private static int template(String name) throws Exception {
        byte[] png = Files.readAllBytes(Paths.get("stubs/server/data/images/templates/" + name));
        return BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(24, 24);
    }

    /**
     * Every channel must be within 11 of the expected one; the actual color in hex becomes the
     * failure message.
     */
    private static void near(int expected, int actual) {
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 12
                && Math.abs(Color.green(expected) - Color.green(actual)) < 12 && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12);
    }

    @Test
    public void aSubscriberGetsTheServersMergeOfThePhotoWithTheChosenTemplate() throws Exception {
        cameraPicture(dir.newFile("face.png"), FaceDetectDelegateTest.photo(true));
        ScreenHost.buy();
        MainActivity host = new ScreenHost().activity;
        TimeMachineDelegate machine = sixtyYearResult(host);
        Bitmap sixty = machine.resultLayout.get60YearResultBitmap();
        assertNotNull(sixty);
        assertEquals("female_white", machine.faceTemplateKey);
        // The expected center is the channel-wise mean of the oval's skin color (230,170,140) and
        // the template color; a template red of 200, for example, gives (230 + 200) / 2 = 215.
        int skin = Color.rgb(230, 170, 140), t = template("female_white_age_60.png");
        near(Color.rgb((230 + Color.red(t)) / 2, (170 + Color.green(t)) / 2, (140 + Color.blue(t)) / 2),
                sixty.getPixel(sixty.getWidth() / 2, sixty.getHeight() / 2));

        idle(1000);
        ((RecyclerView) machine.getView().findViewById(R.id.time_machine_age_rv)).getChildAt(3).performClick();
        for (int i = 0; i < 400 && machine.resultLayout.getGenderSwitchResultBitmap() == null; i++) {
            Thread.sleep(5);
            idle(50);
        }
        Bitmap gender = machine.resultLayout.getGenderSwitchResultBitmap();
        int g = template("female_white_gender.png");
        near(Color.rgb((230 + Color.red(g)) / 2, (170 + Color.green(g)) / 2, (140 + Color.blue(g)) / 2),
                gender.getPixel(gender.getWidth() / 2, gender.getHeight() / 2));
        assertTrue(skin != 0);
    }
}
