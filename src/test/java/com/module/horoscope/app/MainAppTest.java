/*
 * Checks the application class the manifest names: Robolectric starts it as MainApp, both context
 * holders return it, and starting it has already set the daily tip alarm. tipAlarm scans the
 * shadow AlarmManager for alarms whose PendingIntent targets EverydayTipIntentService and returns
 * the last match; EverydayTipTest reuses it to fire that alarm. One test checks that the alarm
 * repeats daily and first fires at the next 10:00 local time. The other turns the setting off and
 * expects rescheduling to leave no tip alarm.
 */
package com.module.horoscope.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.arch.lifecycle.zkjaEeH;
import android.content.Context;
import android.os.SystemClock;

import com.module.horoscope.everydaytip.EverydayTipHelper;
import com.module.horoscope.everydaytip.EverydayTipIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

import app.abtest.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class MainAppTest {

    /** The tip alarm set last, or null. */
    public static ShadowAlarmManager.ScheduledAlarm tipAlarm(Context context) {
        ShadowAlarmManager.ScheduledAlarm found = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // Alarms with no PendingIntent or with an implicit intent are skipped; checking these
            // first keeps getClassName from being reached on a null component.
            if (alarm.operation != null && shadowOf(alarm.operation).getSavedIntent().getComponent() != null
                    && EverydayTipIntentService.class.getName().equals(
                    shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                // Overwritten on each match, so the match latest in the list wins.
                found = alarm;
            }
        }
        return found;
    }

    @Test
    public void startsFromTheManifestAndSchedulesTheTipForTen() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApp);
        assertSame(app, AppContextHolder.getContext());
        assertSame(app, MainApp.getAppContext());

        assertNotNull(tipAlarm(app));

        // Read before scheduling, so the trigger time, compared against the elapsed clock, becomes
        // a wait from this reading.
        long elapsed = SystemClock.elapsedRealtime();
        long before = System.currentTimeMillis();
        EverydayTipHelper.scheduleDailyTip();
        long after = System.currentTimeMillis();
        ShadowAlarmManager.ScheduledAlarm alarm = tipAlarm(app);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        // Robolectric's paused clock does not advance on its own, so elapsed is the clock the
        // alarm was computed from.
        assertEquals("the emulated clock stood still", elapsed, SystemClock.elapsedRealtime());

        Calendar ten = Calendar.getInstance();
        ten.setTimeInMillis(before);
        ten.set(Calendar.HOUR_OF_DAY, 10);
        ten.set(Calendar.MINUTE, 0);
        ten.set(Calendar.SECOND, 0);
        ten.set(Calendar.MILLISECOND, 0);
        // A 10:00 already past today moves to tomorrow; at 14:30 the expected wait is 19.5 hours.
        if (ten.getTimeInMillis() < before) {
            ten.add(Calendar.DAY_OF_MONTH, 1);
        }
        long wait = alarm.triggerAtTime - elapsed;
        long expected = ten.getTimeInMillis() - before;
        // The wall clock moved by after - before while scheduling, so the wait may fall short of
        // expected by at most that span: with after 5 ms past before, waits from expected - 5 to
        // expected pass.
        assertTrue("waits " + wait + " ms, next 10:00 is " + expected + " ms away",
                wait <= expected && wait >= expected - (after - before));
    }

    @Test
    public void noTipIsScheduledWhileTheSettingIsOff() {
        Context app = RuntimeEnvironment.getApplication();
        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(tipAlarm(app).operation);
        // Stores 2 under everyday_tip_open_status through zkjaEeH.MMqIfDd, the value this test
        // uses for the setting being off.
        zkjaEeH.MMqIfDd(app).MMqIfDd("everyday_tip_open_status", 2);

        EverydayTipHelper.scheduleDailyTip();

        assertNull(tipAlarm(app));
    }
}
