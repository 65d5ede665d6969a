/*
 * Checks the daily horoscope tip: firing the tip alarm and running EverydayTipIntentService,
 * pushing the day's tip at once when 10:00 has passed, and what a tap on the tip opens. Expected
 * text comes from the per-sign file under stubs/server/data/daily, which todaysReading indexes by
 * the local date. afterTen shifts the default time zone and some tests start the real app through
 * ScreenHost, so reset restores the zone and ends that app after each test. awaitTip sleeps
 * between looper idles, so work on other threads has time to post the notification.
 */
package com.module.horoscope.everydaytip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.module.horoscope.MainActivity;
import com.module.horoscope.app.MainAppTest;
import com.module.horoscope.main.MainDelegate;
import com.module.horoscope.main.ScreenHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppTask;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.abtest.ZodiacRepository;
import app.abtest.ZodiacSign;
import palm.horoscope.tarot.reading.R;

@RunWith(RobolectricTestRunner.class)
public class EverydayTipTest {

    /**
     * Read when the instance is built; JUnit builds one per test, so this is the zone before that
     * test changed it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void reset() throws Exception {
        TimeZone.setDefault(zone);
        // Ends any app a ScreenHost started and clears the singletons a flow leaves behind, so the
        // next test starts fresh.
        ScreenHost.reset();
    }

    /** Puts the device in a zone where today's 10:00 has passed and the day has hours left. */
    private static void afterTen() {
        // Current UTC hour: epoch millis over 3,600,000 ms per hour, modulo 24.
        int utcHour = (int) (System.currentTimeMillis() / 3_600_000L % 24);
        // An offset of 15 - utcHour makes local time 15:xx, past 10:00 with hours left; at 04:20
        // UTC the zone is GMT+11:00, at 20:05 UTC GMT-05:00. %+03d gives a sign and two digits.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT%+03d:00", 15 - utcHour)));
    }

    /** The tip shown under that title within a few seconds, or null. */
    private static Notification awaitTip(String title, int tries) throws Exception {
        // Up to tries rounds of a 25 ms sleep and a looper idle; 200 tries allow about 5 seconds.
        for (int i = 0; i < tries; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            for (Notification n : shadowOf(notifications()).getAllNotifications()) {
                // Matches on title only and returns the first such notification.
                if (title.equals(String.valueOf(shadowOf(n).getContentTitle()))) return n;
            }
        }
        return null;
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The sign's text that the server picks for the date the app sends, today. */
    private static String todaysReading(ZodiacSign sign) throws Exception {
        List<String> texts = new ArrayList<>();
        // Keeps non-blank lines, trimmed, in file order; the file is named by the sign in lower
        // case, e.g. leo.txt.
        for (String line : Files.readAllLines(Paths.get("stubs/server/data/daily/" + sign.getName().toLowerCase(Locale.US) + ".txt"))) {
            if (!line.trim().isEmpty()) texts.add(line.trim());
        }
        Calendar today = Calendar.getInstance();
        // Calendar months count from 0 and LocalDate months from 1, hence the + 1; the local date,
        // not UTC, picks the day.
        long day = LocalDate.of(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)).toEpochDay();
        // floorMod keeps the index in range even for a negative day; with 7 lines, epoch day 20000
        // picks index 20000 mod 7 = 1.
        return texts.get((int) Math.floorMod(day, (long) texts.size()));
    }

    @Test
    public void theAlarmNotifiesTodaysReadingOfTheSavedSign() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Two signs in turn, so a reading that ignored the saved sign would fail for one of them.
        for (ZodiacSign sign : new ZodiacSign[]{ZodiacSign.LEO, ZodiacSign.ARIES}) {
            ZodiacRepository.saveSign(sign);
            // Sends the alarm's own PendingIntent; Robolectric records the service start rather
            // than running it.
            MainAppTest.tipAlarm(app).operation.send();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(EverydayTipIntentService.class.getName(), started.getComponent().getClassName());
            // Runs the service's handling of the recorded intent on the test thread.
            Robolectric.buildIntentService(EverydayTipIntentService.class, started).handleIntent();
            Notification shown = awaitTip("Today's " + sign.getName(), 200);
            assertEquals(todaysReading(sign), shadowOf(shown).getContentText().toString());
        }
    }

    @Test
    public void afterTenTheDaysTipIsPushedAtOnceAndOnlyOnce() throws Exception {
        afterTen();
        ZodiacRepository.saveSign(ZodiacSign.LEO);
        String title = RuntimeEnvironment.getApplication().getString(R.string.pg) + " " + ZodiacSign.LEO.getName();

        // With 10:00 passed, scheduling is expected to push the tip straight away.
        EverydayTipHelper.scheduleDailyTip();
        assertEquals(todaysReading(ZodiacSign.LEO), shadowOf(awaitTip(title, 200)).getContentText().toString());

        // Clearing first means a second push would be seen; a second scheduleDailyTip the same day
        // is expected to push nothing.
        notifications().cancelAll();
        EverydayTipHelper.scheduleDailyTip();
        // Only 60 tries, about 1.5 seconds, since this waits for an absence.
        assertNull(awaitTip(title, 60));
    }

    @Test
    public void afterTenNoTipIsPushedOnceTheMainScreenWasSeenToday() throws Exception {
        afterTen();
        ZodiacRepository.saveSign(ZodiacSign.LEO);
        // Starting the app to its main screen counts as seeing it today; the instance itself is
        // not needed.
        new ScreenHost();

        EverydayTipHelper.scheduleDailyTip();

        assertNull(awaitTip(RuntimeEnvironment.getApplication().getString(R.string.pg) + " " + ZodiacSign.LEO.getName(), 60));
    }

    /** Shows a tip through the receiver and taps it. */
    private static void tapTip() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Drives the receiver directly with title and content extras, then sends the first
        // notification's content intent as the tap.
        new EverydayTipReceiver().onReceive(app, new Intent().putExtra("title", "Today's Leo").putExtra("content", "-"));
        shadowOf(notifications()).getAllNotifications().get(0).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tappingTheTipWithTheAppRunningShowsTheMainScreen() throws Exception {
        ScreenHost host = new ScreenHost();
        // Opens another screen, so the main screen is off the top before the tap.
        ScreenHost.click(host.activity.findViewById(R.id.function_lucky_color_number_layout));
        assertFalse(host.top() instanceof MainDelegate);
        ComponentName main = new ComponentName(host.activity, MainActivity.class);
        // One app task and one running task, both based on MainActivity, make the shadow
        // ActivityManager report the app as running.
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.baseActivity = main;
        info.numActivities = 1;
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        shadowOf(task).setTaskInfo(info);
        ActivityManager.RunningTaskInfo running = new ActivityManager.RunningTaskInfo();
        running.baseActivity = main;
        ActivityManager am = (ActivityManager) host.activity.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setAppTasks(Collections.singletonList(task));
        shadowOf(am).setTasks(Collections.singletonList(running));

        tapTip();

        assertTrue(host.top() instanceof MainDelegate);
    }

    @Test
    public void tappingTheTipWithNoAppRunningRestartsIt() throws Exception {
        tapTip();

        // With no tasks reported, the tap is expected to start MainActivity afresh.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        // Masking with the two flags ignores any others on the intent; both must be set, giving a
        // new, cleared task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                start.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
