/*
 * Opens the settings page from the second bottom tab and checks two settings: turning off the
 * daily-tip switch, and picking a large text size in TextSizeDialog. Tip alarms are counted on the
 * shadowed AlarmManager before and after the switch click. This test instance subscribes to
 * EventBus only around the font-size steps, to catch the TextSizeChangedEvent.
 */
package com.module.horoscope.main.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import com.module.horoscope.everydaytip.EverydayTipIntentService;
import org.robolectric.shadows.ShadowAlarmManager;
import android.support.v7.widget.SwitchCompat;
import com.module.horoscope.main.ScreenHost;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import android.arch.lifecycle.zkjaEeH;
import app.abtest.TextSizeChangedEvent;
import app.abtest.ZodiacRepository;
import app.abtest.ZodiacSign;
import palm.horoscope.tarot.reading.R;

import static org.robolectric.Shadows.shadowOf;

/** Settings, opened from the horoscope tab's top view: the daily-tip switch and the text size. */
@RunWith(RobolectricTestRunner.class)
public class SettingDelegateTest {
    /**
     * Filled by onTextSize only while this instance is registered on the default EventBus, which
     * is during the font-size steps.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onTextSize(TextSizeChangedEvent event) {
        events.add(event);
    }

    private static int tipAlarms(AlarmManager alarms) {
        int count = 0;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            // Only alarms whose saved intent names EverydayTipIntentService as its component are
            // counted; the null check skips intents without a component.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(EverydayTipIntentService.class.getName())) {
                count++;
            }
        }
        return count;
    }

    @After
    public void reset() throws Exception {
        ScreenHost.reset();
    }

    @Test
    public void tipSwitchOffCancelsTheAlarmAndLargeTextIsSavedAndAnnounced() {
        Context app = RuntimeEnvironment.getApplication();
        // With this key at 1, the switch opens checked and one tip alarm is scheduled; after the
        // click the same key reads 2 and no tip alarm remains.
        zkjaEeH.MMqIfDd(app).MMqIfDd("everyday_tip_open_status", 1);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ZodiacRepository.saveSign(ZodiacSign.LEO);
        ScreenHost main = new ScreenHost();
        ScreenHost.click(main.root.getBottomBar().getChildAt(1));
        ScreenHost.click(main.activity.findViewById(R.id.setting_icon));
        assertTrue(main.top() instanceof SettingDelegate);
        android.app.Activity host = main.activity;
        SwitchCompat tipSwitch = host.findViewById(R.id.setting_notification_switch);
        assertTrue(tipSwitch.isChecked());
        assertEquals(1, tipAlarms(alarms));

        tipSwitch.performClick();
        assertEquals(2, zkjaEeH.MMqIfDd(app).BrTPDEK("everyday_tip_open_status", 0));
        assertEquals(0, tipAlarms(alarms));

        EventBus.getDefault().register(this);
        try {
            host.findViewById(R.id.setting_font_size).performClick();
            ScreenHost.idle();
            TextSizeDialog dialog = (TextSizeDialog) ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.dialog_text_size_large).performClick();
            dialog.findViewById(R.id.dialog_text_size_confirm_tv).performClick();
            // Large is expected as 2 under global_text_size, and exactly one TextSizeChangedEvent
            // is expected from the confirm click.
            assertEquals(2, SettingDelegate.prefs.BrTPDEK("global_text_size", 1));
            assertEquals(1, events.size());
        } finally {
            // Done in finally so that a failed assertion does not leave this instance subscribed
            // to the shared default bus.
            EventBus.getDefault().unregister(this);
        }
    }
}
