/*
 * Checks sharing of the 60-year face. TimeMachineFlowTest's flow produces the result as a paying
 * user, the save button opens ShareDelegate, and its share button must start a chooser wrapping an
 * ACTION_SEND whose stream is the non-empty file the delegate saved. After the test, unpaid
 * borrows TimeMachineFlowTest's cleanup.
 */
package com.module.horoscope.main.face.share;

import static com.module.horoscope.main.face.TimeMachineFlowTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.module.horoscope.MainActivity;
import com.module.horoscope.main.ScreenHost;
import com.module.horoscope.main.face.FaceDetectDelegateTest;
import com.module.horoscope.main.face.TimeMachineDelegate;
import com.module.horoscope.main.face.TimeMachineFlowTest;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import palm.horoscope.tarot.reading.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareDelegateTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @After
    public void unpaid() throws Exception {
        // A fresh instance is enough because unpaid touches only ScreenHost's static reset and a
        // system property.
        new TimeMachineFlowTest().unpaid();
    }

    @Test
    public void sharingTheSixtyYearFaceSendsTheSavedPictureThroughTheChooser() throws Exception {
        // Same picture and purchase as the time machine merge test, so the same flow reaches the
        // 60-year result.
        TimeMachineFlowTest.cameraPicture(dir.newFile("face.png"), FaceDetectDelegateTest.photo(true));
        ScreenHost.buy();
        MainActivity host = new ScreenHost().activity;
        TimeMachineDelegate machine = TimeMachineFlowTest.sixtyYearResult(host);
        ScreenHost.click(machine.getView().findViewById(R.id.time_machine_save_tv));
        ShareDelegate share = await(host, ShareDelegate.class);
        ScreenHost.click(share.getView().findViewById(R.id.share_btn));
        // Robolectric records started intents instead of launching them, so the chooser is read
        // from the activity's shadow.
        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent itself travels inside the chooser's EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream's path must name a file with content, and exactly the delegate's sharedFile.
        assertTrue(new File(stream.getPath()).length() > 0);
        assertEquals(share.sharedFile.getPath(), stream.getPath());
    }
}
