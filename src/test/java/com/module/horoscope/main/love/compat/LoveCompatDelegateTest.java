/*
 * Robolectric tests for the love compatibility picker: two signs are picked from a grid, submit
 * shows a rewarded video with placement "lovecp", and only a finished video opens
 * LoveCompatResultDelegate. pick lays out the grid and taps a cell. submitAndWatch taps submit,
 * steps the looper until the video shows, and grants the reward only when asked. setUp resets
 * ScreenHost's click record before each test.
 */
package com.module.horoscope.main.love.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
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


import app.abtest.AppContextHolder;
import app.abtest.ZodiacRepository;
import app.abtest.ZodiacSign;

import palm.horoscope.tarot.reading.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoveCompatDelegateTest {
    /**
     * Set only by the test that starts the delegate on its own; the other test reads the top
     * fragment through ScreenHost.
     */
    private HoroTestHost host;
    private LoveCompatDelegate delegate;

    @Before
    public void setUp() throws Exception {
        ScreenHost.resetClicks();
        AppContextHolder.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void reset() throws Exception {
        ScreenHost.reset();
    }

    private void pick(int index) {
        RecyclerView grid = delegate.getView().findViewById(R.id.love_compat_choose_rv);
        // Without a measure and layout the RecyclerView has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(index).itemView.performClick();
        HoroTestHost.idle();
    }

    private void submitAndWatch(boolean toTheEnd) {
        View submit = delegate.getView().findViewById(R.id.love_compat_submit_btn);
        // Submit is enabled only once both slots are filled; the first test shows it disabled
        // again after choose again.
        assertTrue(submit.isEnabled());
        submit.performClick();
        // Runs one main-looper task at a time until a video is showing, capped at 100000 tasks so
        // the loop always ends. The next assertion fails if no video appeared.
        for (int i = 0; i < 100000 && RewardedVideo.getShowingPlacementForTest() == null; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals("lovecp", RewardedVideo.getShowingPlacementForTest());
        // When toTheEnd is false no reward is granted, which the second test treats as closing the
        // video early.
        if (toTheEnd) assertTrue(RewardedVideo.grantRewardForTest());
        HoroTestHost.idle();
    }

    @Test
    @Config(application = MainApp.class)
    public void ariesAndLeoOpenTheirResultAndChooseAgainClearsBothSlots() throws Exception {
        ZodiacRepository.saveSign(ZodiacSign.LEO);
        ScreenHost main = new ScreenHost();
        ScreenHost.click(main.root.getBottomBar().getChildAt(1));
        ScreenHost.click(main.activity.findViewById(R.id.love_compat_icon));
        delegate = (LoveCompatDelegate) main.top();
        // Positions 0 and 4 are the cells the assertions below expect to be Aries and Leo.
        pick(0);
        pick(4);
        submitAndWatch(true);
        assertTrue(main.top() instanceof LoveCompatResultDelegate);
        View result = ((LoveCompatResultDelegate) main.top()).getView();
        assertEquals("Aries", ((TextView) result.findViewById(R.id.love_result_left_name)).getText().toString());
        assertEquals("Leo", ((TextView) result.findViewById(R.id.love_result_right_name)).getText().toString());
        // Aries with Leo is expected to score 95%.
        assertEquals("95%", ((TextView) result.findViewById(R.id.love_result_score_tv)).getText().toString());

        // Choose again returns to the same picker instance, sets both slots' tags to false and
        // disables submit.
        result.findViewById(R.id.love_result_choose_again_tv).performClick();
        HoroTestHost.idle();
        assertSame(delegate, main.top());
        View page = delegate.getView();
        assertEquals(false, page.findViewById(R.id.love_compat_left_choose_img).getTag(R.id.is_left_already_choose));
        assertEquals(false, page.findViewById(R.id.love_compat_right_choose_img).getTag(R.id.is_right_already_choose));
        assertFalse(page.findViewById(R.id.love_compat_submit_btn).isEnabled());
    }

    @Test
    public void closingTheVideoEarlyStaysOnThePicker() {
        delegate = new LoveCompatDelegate();
        host = HoroTestHost.start(delegate);
        pick(1);
        pick(2);
        submitAndWatch(false);
        assertSame(delegate, host.top());
        assertNull(RewardedVideo.getShowingPlacementForTest());
        // No video is showing afterwards, and the heart animation's alpha is still 0, so the
        // result animation never started.
        assertEquals(0f, delegate.getView().findViewById(R.id.heart_spread_layout).getAlpha(), 0f);
    }
}
