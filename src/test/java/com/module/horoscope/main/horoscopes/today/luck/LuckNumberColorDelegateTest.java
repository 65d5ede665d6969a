/*
 * Robolectric tests for the lucky number and colour screen, whose result stays hidden until a
 * rewarded video with placement "lucky" is watched to the end. reveal runs the whole flow from the
 * main screen and returns the number and colour text, then goes back so it can be called again on
 * the same host. The first test runs under MainApp because it builds a full ScreenHost. The second
 * starts the delegate alone and never grants the reward.
 */
package com.module.horoscope.main.horoscopes.today.luck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.versionedparcelable.RewardedVideo;

import com.module.horoscope.HoroTestHost;
import com.module.horoscope.app.MainApp;
import com.module.horoscope.main.ScreenHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import app.abtest.AppContextHolder;
import app.abtest.ZodiacRepository;
import app.abtest.ZodiacSign;

import palm.horoscope.tarot.reading.R;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LuckNumberColorDelegateTest {

    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void reset() throws Exception {
        ScreenHost.reset();
    }

    /** Taps the features entry, taps reveal, watches the video to the end, returns "number colour", goes back. */
    private static String reveal(ScreenHost host, ZodiacSign sign) {
        ZodiacRepository.saveSign(sign);
        ScreenHost.idleFor(1000);
        ScreenHost.click(host.activity.findViewById(R.id.function_lucky_color_number_layout));
        View root = ((LuckNumberColorDelegate) host.top()).getView();
        View result = root.findViewById(R.id.luck_result_layout);
        // The result must be hidden before the reveal, otherwise the later VISIBLE check proves
        // nothing.
        assertNotEquals(View.VISIBLE, result.getVisibility());
        root.findViewById(R.id.luck_start_btn).performClick();
        assertEquals("lucky", RewardedVideo.getShowingPlacementForTest());
        assertTrue(RewardedVideo.grantRewardForTest());
        HoroTestHost.idle();
        // Nine seconds of main-looper time let the delayed reveal steps run before visibility is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(View.VISIBLE, result.getVisibility());
        String shown = ((TextView) root.findViewById(R.id.luck_number_tv)).getText() + " "
                + ((TextView) root.findViewById(R.id.luck_color_tv)).getText();
        // Going back returns to the main screen, where the next reveal call taps the features
        // entry again.
        host.activity.onBackPressed();
        ScreenHost.idleFor(300);
        return shown;
    }

    @Test
    @Config(application = MainApp.class)
    public void rewardedRevealShowsTheSignsLuckOfTheDay() throws Exception {
        ScreenHost host = new ScreenHost();
        String leo = reveal(host, ZodiacSign.LEO);
        // The same sign gives the same number and colour twice in one day, and another sign gives
        // a different pair.
        assertEquals(leo, reveal(host, ZodiacSign.LEO));
        assertNotEquals(leo, reveal(host, ZodiacSign.ARIES));
    }

    @Test
    public void closingTheVideoWithoutRewardRevealsNothing() {
        ZodiacRepository.saveSign(ZodiacSign.LEO);
        LuckNumberColorDelegate delegate = new LuckNumberColorDelegate();
        HoroTestHost.start(delegate);
        delegate.getView().findViewById(R.id.luck_start_btn).performClick();
        // grantRewardForTest is never called, so the video ends without a reward, even after the
        // same nine seconds.
        HoroTestHost.idle();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertNotEquals(View.VISIBLE, delegate.getView().findViewById(R.id.luck_result_layout).getVisibility());
    }
}
