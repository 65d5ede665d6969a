/*
 * Checks BabyScanHeadLayout's face detection on two cached photos by recording which TitleCallback
 * method fires first. scan fills BabyImageCache with a face photo and a second photo with or
 * without a face, inflates the layout in a bare activity and starts detection. It then steps the
 * main looper until the first callback, tapping try again whenever that is requested.
 */
package com.module.horoscope.main.baby;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;

import com.module.horoscope.widget.BabyScanHeadLayout;
import com.module.horoscope.widget.TitleCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import palm.horoscope.tarot.reading.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BabyScanTest {
    /**
     * 300 by 300 pixels: a face is a skin-colored oval from (70,40) to (230,260) on a dark
     * background, anything else is flat blue.
     */
    static Bitmap photo(boolean face) {
        Bitmap b = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(face ? Color.rgb(40, 40, 60) : Color.rgb(40, 90, 200));
        if (face) {
            Paint p = new Paint();
            p.setColor(Color.rgb(230, 170, 140));
            new Canvas(b).drawOval(70, 40, 230, 260, p);
        }
        return b;
    }

    private static List<String> scan(boolean dadHasFace, boolean tapTryAgain) throws InterruptedException {
        BabyImageCache cache = BabyImageCache.getInstance();
        // clearAll comes first because BabyImageCache is a singleton that other tests also fill.
        cache.clearAll();
        cache.setBitmap(R.string.ba, photo(true));
        cache.setBitmap(R.string.b9, photo(dadHasFace));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.az);
        BabyScanHeadLayout head = activity.findViewById(R.id.baby_scan_head_layout);
        final List<String> calls = new ArrayList<>();
        // Each callback is logged as text so a test can compare the whole call list as one string;
        // showTitle's id is resolved to its string first.
        head.setOnChangeStateClickListener(new TitleCallback() {
            @Override
            public void showTitle(int titleResId) {
                calls.add("retake " + activity.getString(titleResId));
            }

            @Override
            public void clearTitle() {
                calls.add("retake all");
            }

            @Override
            public void refreshTitle() {
                calls.add("next");
            }
        });
        head.startFaceDetection();
        View tryAgain = activity.findViewById(R.id.try_again_btn);
        // Stops at the first callback or after 600 steps of a 5 ms sleep plus 50 ms of looper
        // time; try again is tapped whenever shown, so the no-face path can go on to its callback.
        for (int i = 0; i < 600 && calls.isEmpty(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (tapTryAgain && tryAgain.isShown()) {
                tryAgain.performClick();
            }
        }
        return calls;
    }

    @Test
    public void twoFacesFoundLeadOnToTheNextStep() throws Exception {
        // Exactly one callback, refreshTitle, is expected when both photos hold a face.
        assertEquals("[next]", scan(true, false).toString());
    }

    @Test
    public void aDadPhotoWithoutAFaceAsksToRetakeDad() throws Exception {
        assertEquals("[retake Dad]", scan(false, true).toString());
    }
}
