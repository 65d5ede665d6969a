/*
 * Runs the baby prediction flow end to end from MainActivity with native graphics, so real pixels
 * are drawn and compared. photographMomAndDad hands CameraView a picture file through a system
 * property, taps the features entry and takes two shots. The paid test then picks a gender and an
 * ethnicity and checks the merged face and the try-more link, while the unpaid test checks that no
 * merge event is logged. The await and idle helpers advance the paused main looper in small steps
 * while background work finishes, and unpaid runs before and after every test so ScreenHost's
 * state and the camera property never carry over.
 */
package com.module.horoscope.main.baby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.EventLogger;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import com.module.horoscope.MainActivity;
import com.module.horoscope.main.ScreenHost;
import com.module.horoscope.main.face.ChooseEthnicityDelegate;
import com.module.horoscope.main.face.TimeMachineFlowTest;
import com.otaliastudios.cameraview.CameraView;
import com.module.horoscope.sbu.SbusDelegate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import palm.horoscope.tarot.reading.R;

/** From MainActivity: the features tab's baby entry, two photos, the scan, ethnicity and the result. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BabyFlowTest {
    /** Leaves no purchase behind for the tests that run after these. */
    @org.junit.Before
    @org.junit.After
    public void unpaid() throws Exception {
        ScreenHost.reset();
        // Clearing the property keeps a later test's camera from returning this test's picture.
        System.clearProperty(CameraView.PICTURE_PROPERTY);
    }

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Polls up to 800 times, each a 5 ms sleep plus 50 ms of looper time, for a fragment of any
     * given type whose view exists, so fragments still being attached are skipped; the failure
     * message names only the first type.
     */
    private static Fragment await(FragmentActivity host, Class<?>... types) throws InterruptedException {
        for (int i = 0; i < 800; i++) {
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                for (Class<?> t : types) if (t.isInstance(f) && f.getView() != null) return f;
            }
            Thread.sleep(5);
            idle(50);
        }
        throw new AssertionError("no " + types[0].getSimpleName());
    }

    /**
     * Advances the paused main looper's clock, running every message that falls due in that span.
     */
    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** From the main screen's baby entry, the camera stand-in takes a face photo for mom, then for dad. */
    private MainActivity photographMomAndDad(boolean pay) throws Exception {
        // The same face picture serves as both photos.
        TimeMachineFlowTest.cameraPicture(dir.newFile("face.png"), BabyScanTest.photo(true));
        if (pay) {
            // ScreenHost.buy runs before the activity is built, so the whole flow starts as a
            // paying user.
            ScreenHost.buy();
        }
        MainActivity host = new ScreenHost().activity;
        ScreenHost.click(host.findViewById(R.id.function_baby_predictor_layout));
        BabyCameraDelegate camera = (BabyCameraDelegate) await(host, BabyCameraDelegate.class);
        for (int shot = 0; shot < 2; shot++) {
            // Idling before each shutter tap gives the camera screen time to settle.
            idle(1000);
            ScreenHost.click(camera.getView().findViewById(R.id.operate_take_iv));
            // Waits up to 100 steps of 50 ms until the latest toast carries this camera screen's
            // tipView, so an unrelated toast cannot end the wait.
            for (int i = 0; i < 100 && (ShadowToast.getLatestToast() == null
                    || ShadowToast.getLatestToast().getView() != camera.tipView); i++) {
                idle(50);
            }
            // Robolectric keeps toasts off screen: the tip is put on and taken off as the system does.
            host.getWindowManager().addView(camera.tipView, new WindowManager.LayoutParams());
            idle(100);
            host.getWindowManager().removeView(camera.tipView);
            idle(100);
            assertEquals(R.string.b9, camera.targetName);
        }
        return host;
    }

    @Test
    public void aPayingUserGetsTheBabyFaceFromTheServersMerge() throws Exception {
        MainActivity host = photographMomAndDad(true);
        // Picks the first gender and the first ethnicity, then asserts the confirm text has turned
        // white before tapping it.
        ChooseEthnicityDelegate choose = (ChooseEthnicityDelegate) await(host, ChooseEthnicityDelegate.class);
        idle(1000);
        ((RecyclerView) choose.getView().findViewById(R.id.choose_eth_gender_rv)).getChildAt(0).performClick();
        ((RecyclerView) choose.getView().findViewById(R.id.choose_eth_rv)).getChildAt(0).performClick();
        idle(1000);
        assertEquals(Color.WHITE, ((android.widget.TextView) choose.getView().findViewById(R.id.choose_eth_confirm_btn)).getCurrentTextColor());
        choose.getView().findViewById(R.id.choose_eth_confirm_btn).performClick();
        BabyPredictResultDelegate result = (BabyPredictResultDelegate) await(host, BabyPredictResultDelegate.class);
        // Up to 400 steps for the more-items layout to become visible on the result screen.
        for (int i = 0; i < 400 && result.moreItemsLayout.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(5);
            idle(50);
        }
        assertEquals(View.VISIBLE, result.moreItemsLayout.getVisibility());
        Bitmap baby = result.babyFaceLayout.getFaceBitmap();
        // The template is read from the project's server data folder, so tests run from the
        // project root; pixel (24,24) is taken as the template's color.
        byte[] png = Files.readAllBytes(Paths.get("stubs/server/data/images/templates/female_white_baby.png"));
        int t = BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(24, 24);
        int c = baby.getPixel(baby.getWidth() / 2, baby.getHeight() / 2);
        // The expected center is the channel mean of the oval's skin color and the template,
        // within 11: for a template red of 200 the red must be near (230 + 200) / 2 = 215; blue
        // uses 140 the same way.
        assertTrue(Integer.toHexString(c), Math.abs(Color.red(c) - (230 + Color.red(t)) / 2) < 12
                && Math.abs(Color.blue(c) - (140 + Color.blue(t)) / 2) < 12);

        // "try more": the time machine row leads back through the features tab to its photo screen
        result.getView().findViewById(R.id.item_1).performClick();
        idle(500);
        // SupportHelper reports the top fragment of the activity's stack, which after the try-more
        // tap must be PhotoDelegate.
        Object top = me.yokeyword.fragmentation.SupportHelper.getTopFragment(host.getSupportFragmentManager());
        assertTrue(String.valueOf(top), top instanceof com.module.horoscope.main.face.PhotoDelegate);
    }

    @Test
    public void unpaidTheUnlockPathShowsAndNoMergeIsAsked() throws Exception {
        // Events logged before this test are kept so only new ones are checked.
        java.util.List<Object[]> before = EventLogger.getEvents();
        MainActivity host = photographMomAndDad(false);
        // An unpaid user may land on either screen, so both types are awaited.
        Fragment next = await(host, BabyPredictResultDelegate.class, SbusDelegate.class);
        idle(1000);
        // The unlock-button check applies only when the result screen opened; otherwise only the
        // event log is checked.
        if (next instanceof BabyPredictResultDelegate) {
            assertEquals(View.VISIBLE, ((BabyPredictResultDelegate) next).getButtonView.getVisibility());
        }
        for (Object[] e : EventLogger.getEvents()) {
            // No event added during this test may carry that name in its first slot.
            assertFalse(!before.contains(e) && "hESqptJ".equals(e[0]));
        }
    }
}
