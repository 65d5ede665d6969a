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

    private static ShadowAlarmManager.ScheduledAlarm tipAlarm(Context context) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (alarm.operation != null && shadowOf(alarm.operation).getSavedIntent().getComponent() != null
                    && EverydayTipIntentService.class.getName().equals(
                    shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                return alarm;
            }
        }
        return null;
    }

    @Test
    public void startsFromTheManifestAndSchedulesTheTipForTen() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApp);
        assertSame(app, AppContextHolder.getContext());
        assertSame(app, MainApp.getAppContext());

        assertNotNull(tipAlarm(app));

        long wall = System.currentTimeMillis();
        long elapsed = SystemClock.elapsedRealtime();
        EverydayTipHelper.scheduleDailyTip();
        ShadowAlarmManager.ScheduledAlarm alarm = tipAlarm(app);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(wall + alarm.triggerAtTime - elapsed);
        assertEquals(10, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        assertTrue(at.getTimeInMillis() > wall && at.getTimeInMillis() <= wall + AlarmManager.INTERVAL_DAY);
    }

    @Test
    public void noTipIsScheduledWhileTheSettingIsOff() {
        Context app = RuntimeEnvironment.getApplication();
        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(tipAlarm(app).operation);
        zkjaEeH.MMqIfDd(app).MMqIfDd("everyday_tip_open_status", 2);

        EverydayTipHelper.scheduleDailyTip();

        assertNull(tipAlarm(app));
    }
}
