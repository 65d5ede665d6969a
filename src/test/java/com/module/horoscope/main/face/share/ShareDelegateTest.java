package com.module.horoscope.main.face.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.module.horoscope.main.face.FaceDetectDelegateTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import palm.horoscope.tarot.reading.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareDelegateTest {
    @Test
    public void sharingSendsTheSavedPictureThroughTheChooser() {
        Bitmap result = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        result.eraseColor(Color.MAGENTA);
        ShareDelegate.setShareBitmap(result);
        ShareDelegate delegate = ShareDelegate.newInstance(R.string.am);
        FaceDetectDelegateTest.Host.first = delegate;
        FaceDetectDelegateTest.Host host = Robolectric.buildActivity(FaceDetectDelegateTest.Host.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        delegate.getView().findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(stream.getPath()).length() > 0);
        assertEquals(delegate.sharedFile.getPath(), stream.getPath());
    }
}
