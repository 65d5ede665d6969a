/*
 * Records, in order, which of two EventBus events each rewarded-video show of the "lucky"
 * placement posts, then compares the list with what the test expects. Registering before each test
 * and unregistering after means only events posted during a test reach the list. A show before
 * initLuckyAds and loadLuckyAds is expected to post only a cancel, and a granted reward after them
 * a reward. A further show without another load is expected to post a cancel again.
 */
package com.module.horoscope.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.versionedparcelable.RewardedVideo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RealRewardListenerTest {
    /**
     * Arrival order of events; toString gives the "[cancel, reward]" form the assertions compare.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onReward(com.amazon.utils.zkjaEeH event) {
        events.add("reward");
    }

    /**
     * Same simple class name as the reward event but a different package; EventBus dispatches by
     * parameter type, so each handler gets only its own event.
     */
    @Subscribe
    public void onCancel(android.arch.lifecycle.zkjaEeH event) {
        events.add("cancel");
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void videoClosedEarlyGrantsNothingAndWatchedOneRewards() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RealRewardListener listener = new RealRewardListener() {
        };
        assertTrue(AdFlags.showRewardVideo(activity, "lucky", listener));
        // Runs the work queued on the paused main looper, so anything the show posted there has
        // run before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[cancel]", events.toString());

        AdFlags.initLuckyAds();
        AdFlags.loadLuckyAds();
        assertTrue(AdFlags.showRewardVideo(activity, "lucky", listener));
        assertEquals("lucky", RewardedVideo.getShowingPlacementForTest());
        // The idle after the grant lets the reward event arrive before the assertion.
        assertTrue(RewardedVideo.grantRewardForTest());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[cancel, reward]", events.toString());

        // No load precedes this show, and it is expected to post only a cancel.
        AdFlags.showRewardVideo(activity, "lucky", listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[cancel, reward, cancel]", events.toString());
    }
}
