package com.module.horoscope.everydaytip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import app.abtest.ZodiacRepository;
import app.abtest.ZodiacSign;

@RunWith(RobolectricTestRunner.class)
public class EverydayTipTest {

    @Test
    public void tipServiceNotifiesTodaysTextOfTheSavedSign() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ZodiacRepository.saveSign(ZodiacSign.LEO);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        Robolectric.buildIntentService(EverydayTipIntentService.class, new Intent()).handleIntent();
        for (int i = 0; i < 100 && shadowOf(manager).getAllNotifications().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Today's Leo", shadowOf(shown.get(0)).getContentTitle().toString());
        String text = shadowOf(shown.get(0)).getContentText().toString();
        assertTrue(text, Files.readAllLines(Paths.get("stubs/server/data/daily/leo.txt")).contains(text));
    }
}
