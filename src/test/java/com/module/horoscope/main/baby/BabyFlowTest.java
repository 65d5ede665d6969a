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
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.module.horoscope.main.face.ChooseEthnicityDelegate;
import com.module.horoscope.main.face.FaceDetectDelegateTest;
import com.module.horoscope.sbu.SbusDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import app.abtest.PayController;
import palm.horoscope.tarot.reading.R;

/** Needs the MainDelegate cycle in the build. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BabyFlowTest {
    /** Leaves no purchase behind for the tests that run after these. */
    @org.junit.Before
    @org.junit.After
    public void unpaid() throws Exception {
        BillingClient.resetForTest();
        for (Class<?> type : new Class<?>[]{PayController.class, app.abtest.PalmViewTracker.class}) {
            java.lang.reflect.Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    private static Fragment await(FaceDetectDelegateTest.Host host, Class<?>... types) throws InterruptedException {
        for (int i = 0; i < 800; i++) {
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                for (Class<?> t : types) if (t.isInstance(f) && f.getView() != null) return f;
            }
            Thread.sleep(5);
            idle(50);
        }
        throw new AssertionError("no " + types[0].getSimpleName());
    }

    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static FaceDetectDelegateTest.Host photographMomAndDad(boolean pay) throws Exception {
        BabyCameraDelegate camera = BabyCameraDelegate.newInstance();
        FaceDetectDelegateTest.Host.first = camera;
        FaceDetectDelegateTest.Host host = Robolectric.buildActivity(FaceDetectDelegateTest.Host.class).setup().get();
        if (pay) {
            PayController.getInstance().init();
            PayController.getInstance().purchase(host, "monthly_1");
            idle(100);
            BillingClient.completePendingPurchaseForTest();
        }
        await(host, BabyCameraDelegate.class);
        BabyImageCache.getInstance().clearAll();
        BabyCameraDelegate.handleCapturedBitmap(camera, BabyScanTest.photo(true));
        assertEquals(R.string.b9, camera.targetName);
        BabyCameraDelegate.handleCapturedBitmap(camera, BabyScanTest.photo(true));
        return host;
    }

    @Test
    public void aPayingUserGetsTheBabyFaceFromTheServersMerge() throws Exception {
        FaceDetectDelegateTest.Host host = photographMomAndDad(true);
        ChooseEthnicityDelegate choose = (ChooseEthnicityDelegate) await(host, ChooseEthnicityDelegate.class);
        idle(1000);
        ((RecyclerView) choose.getView().findViewById(R.id.choose_eth_gender_rv)).getChildAt(0).performClick();
        ((RecyclerView) choose.getView().findViewById(R.id.choose_eth_rv)).getChildAt(0).performClick();
        idle(1000);
        choose.getView().findViewById(R.id.choose_eth_confirm_btn).performClick();
        BabyPredictResultDelegate result = (BabyPredictResultDelegate) await(host, BabyPredictResultDelegate.class);
        for (int i = 0; i < 400 && result.moreItemsLayout.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(5);
            idle(50);
        }
        assertEquals(View.VISIBLE, result.moreItemsLayout.getVisibility());
        Bitmap baby = result.babyFaceLayout.getFaceBitmap();
        byte[] png = Files.readAllBytes(Paths.get("stubs/server/data/images/templates/female_white_baby.png"));
        int t = BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(24, 24);
        int c = baby.getPixel(baby.getWidth() / 2, baby.getHeight() / 2);
        assertTrue(Integer.toHexString(c), Math.abs(Color.red(c) - (230 + Color.red(t)) / 2) < 12
                && Math.abs(Color.blue(c) - (140 + Color.blue(t)) / 2) < 12);
    }

    @Test
    public void unpaidTheUnlockPathShowsAndNoMergeIsAsked() throws Exception {
        java.util.List<Object[]> before = EventLogger.getEvents();
        FaceDetectDelegateTest.Host host = photographMomAndDad(false);
        Fragment next = await(host, BabyPredictResultDelegate.class, SbusDelegate.class);
        idle(1000);
        if (next instanceof BabyPredictResultDelegate) {
            assertEquals(View.VISIBLE, ((BabyPredictResultDelegate) next).getButtonView.getVisibility());
        }
        for (Object[] e : EventLogger.getEvents()) {
            assertFalse(!before.contains(e) && "hESqptJ".equals(e[0]));
        }
    }
}
