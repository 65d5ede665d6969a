package com.module.horoscope.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.module.horoscope.HoroTestHost;
import com.module.horoscope.MainActivity;
import com.module.horoscope.sbu.SbusDelegate;
import com.module.horoscope.splash.GuidePrefs;

import me.yokeyword.fragmentation.SupportHelper;
import org.robolectric.Robolectric;

import java.time.Duration;


/**
 * Starts the app from MainActivity as a person does after the guide: past the splash, closing the
 * subscription page if it opens, to the main screen, which starts the screens under test; it waits
 * until the app's clock has synced with the server, as the start does.
 */
public final class ScreenHost {

    private static org.robolectric.android.controller.ActivityController<MainActivity> started;
    public final MainActivity activity;
    public final MainDelegate root;

    public ScreenHost() {
        try {
            resetClicks();
            GuidePrefs.getInstance().setGuidePermissionShown();
            // a fresh process has a fresh clock that the start syncs; one left unsynced by an
            // earlier test in this JVM would never sync again
            java.lang.reflect.Field clock = app.abtest.NtpClock.class.getDeclaredField("instance");
            clock.setAccessible(true);
            clock.set(null, null);
            app.abtest.NtpClock.getInstance().init(org.robolectric.RuntimeEnvironment.getApplication());
            // and a rating store read anew from this test's storage
            java.lang.reflect.Constructor<com.module.horoscope.rate.GpRatingStore> store =
                    com.module.horoscope.rate.GpRatingStore.class.getDeclaredConstructor();
            store.setAccessible(true);
            com.module.horoscope.rate.GpRatingStore fresh = store.newInstance();
            for (java.lang.reflect.Field field : com.module.horoscope.rate.GpRatingStore.class.getDeclaredFields()) {
                if (!java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(com.module.horoscope.rate.GpRatingStore.getInstance(), field.get(fresh));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        started = Robolectric.buildActivity(MainActivity.class).setup();
        activity = started.get();
        idleFor(2500);
        if (top() instanceof SbusDelegate) {
            ((SbusDelegate) top()).onClose();
            idleFor(500);
        }
        root = (MainDelegate) top();
        try {
            java.lang.reflect.Field synced = app.abtest.NtpClock.class.getDeclaredField("synced");
            synced.setAccessible(true);
            waitFor(() -> synced.getBoolean(app.abtest.NtpClock.getInstance()));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public Fragment top() {
        return (Fragment) SupportHelper.getTopFragment(activity.getSupportFragmentManager());
    }

    public static void idle() {
        HoroTestHost.idle();
    }

    public static void idleFor(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    public static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        HoroTestHost.waitFor(condition);
    }

    /** Taps of earlier tests must not count as repeated taps. */
    public static void resetClicks() throws ReflectiveOperationException {
        java.lang.reflect.Field last = com.module.horoscope.util.ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    /** Ends the app started last, and clears the purchase, reward and singleton state a flow leaves behind. */
    public static void reset() throws ReflectiveOperationException {
        if (started != null) {
            // as when the app's process ends: its screens stop hearing events
            started.pause().stop().destroy();
            started = null;
        }
        com.android.billingclient.api.BillingClient.resetForTest();
        while (androidx.versionedparcelable.RewardedVideo.getShowingPlacementForTest() != null) {
            idle();
        }
        for (Class<?> type : new Class<?>[]{app.abtest.PayController.class, app.abtest.PalmViewTracker.class,
                app.abtest.QueueManager.class, app.abtest.UserDataManger.class, app.abtest.RateManager.class,
                app.abtest.InstallInfoStore.class, com.module.horoscope.main.palm.PalmFlowManager.class}) {
            java.lang.reflect.Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Completes a subscription through the billing stand-in, in a run of the app that then ends. */
    public static void buy() throws Exception {
        org.robolectric.android.controller.ActivityController<MainActivity> run = Robolectric.buildActivity(MainActivity.class).setup();
        app.abtest.PayController.getInstance().init();
        app.abtest.PayController.getInstance().purchase(run.get(), "monthly_1");
        idle();
        com.android.billingclient.api.BillingClient.completePendingPurchaseForTest();
        run.pause().stop().destroy();
    }

    /** Points the app at a loopback server that gives every request this JSON answer; stop it after. */
    public static com.sun.net.httpserver.HttpServer pointAppAt(String answer) throws java.io.IOException {
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = answer.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(lib.ServerSetting.PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }
}
