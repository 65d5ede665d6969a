/*
 * Runs FaceDetectDelegate on a cached picture and checks its status, notice text and visible view
 * for a face, no face and no network. run puts the picture in FaceBitmapCache before starting the
 * delegate, then steps the main looper until the status reaches the expected value. photo is also
 * used by the time machine and share tests.
 */
package com.module.horoscope.main.face;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.module.horoscope.HoroTestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import palm.horoscope.tarot.reading.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceDetectDelegateTest {
    /** A face: a skin-toned oval on a dark background; otherwise a plain blue picture. */
    public static Bitmap photo(boolean face) {
        Bitmap b = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(face ? Color.rgb(40, 40, 60) : Color.rgb(40, 90, 200));
        if (face) {
            Paint p = new Paint();
            p.setColor(Color.rgb(230, 170, 140));
            new Canvas(b).drawOval(70, 40, 230, 260, p);
        }
        return b;
    }

    /**
     * Up to 600 steps of a 5 ms sleep and 50 ms of looper time; it returns on timeout as well, so
     * each test asserts the status itself and shows the value reached.
     */
    private static FaceDetectDelegate run(Bitmap picture, String until) throws InterruptedException {
        FaceBitmapCache.getInstance().setBitmap(picture);
        FaceDetectDelegate delegate = FaceDetectDelegate.newInstance("OLD_SWITCH");
        HoroTestHost.start(delegate);
        for (int i = 0; i < 600 && !until.equals(delegate.status); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return delegate;
    }

    /**
     * String.valueOf gives the text "null" instead of throwing when the view has no text.
     */
    private static String notice(FaceDetectDelegate d) {
        return String.valueOf(((TextView) d.getView().findViewById(R.id.face_detect_notice_tv)).getText());
    }

    @Test
    public void aFacePhotoIsFoundAndTheDetectionEndsWithSuccess() throws Exception {
        FaceDetectDelegate d = run(photo(true), "success");
        assertEquals("success", d.status);
        assertEquals(d.getString(R.string.dw), notice(d));
    }

    @Test
    public void aPhotoWithoutAFaceShowsTheNoFaceView() throws Exception {
        FaceDetectDelegate d = run(photo(false), "detection fail");
        assertEquals("detection fail", d.status);
        assertEquals(d.getString(R.string.dv), notice(d));
        assertEquals(View.VISIBLE, d.getView().findViewById(R.id.face_detect_no_face_retry_btn).getVisibility());
    }

    @Test
    public void offlineShowsTheNetworkError() throws Exception {
        // Clearing the active network info through the ConnectivityManager shadow makes the device
        // look offline to code that asks it.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // A face photo is used, so being offline is the only difference from the success case.
        FaceDetectDelegate d = run(photo(true), "internet");
        assertEquals(d.getString(R.string.h7), notice(d));
        assertEquals(View.VISIBLE, d.getView().findViewById(R.id.face_detect_net_layout).getVisibility());
    }
}
