/*
 * Checks the click throttle and countdown formatting in ClickUtils, with the system clock moved by
 * hand in paused looper mode so that each gap is exact.
 */
package com.module.horoscope.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ClickUtilsTest {

    @Test
    public void dropsClicksWithinHalfASecondOfTheLastAcceptedOne() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertFalse(ClickUtils.isFastClick());
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        assertTrue(ClickUtils.isFastClick());
        // 600 ms have now passed since the click accepted at 1 s; the dropped click at 1.3 s did
        // not move that reference.
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        assertFalse(ClickUtils.isFastClick());
    }

    @Test
    public void countdownShowsHoursOnlyFromOneHourOn() {
        // 307,900 ms is 307 s, shown as 05:07 with the spare 900 ms dropped; a negative value
        // shows 00:00.
        assertEquals("05:07", ClickUtils.formatMillis(307_900));
        assertEquals("01:00:05", ClickUtils.formatMillis(3_605_000));
        assertEquals("00:00", ClickUtils.formatMillis(-20));
    }
}
