package com.module.horoscope.main.choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import android.app.Dialog;
import android.widget.DatePicker;

import com.module.horoscope.HoroTestHost;
import com.module.horoscope.WebPageDelegate;
import com.module.horoscope.main.ScreenHost;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import app.abtest.AppContextHolder;
import app.abtest.NtpClock;
import app.abtest.ZodiacRepository;
import app.abtest.ZodiacSign;

import palm.horoscope.tarot.reading.R;

@RunWith(RobolectricTestRunner.class)

@LooperMode(LooperMode.Mode.PAUSED)
public class ChooseZodiacDelegateTest {
    private ChooseZodiacDelegate delegate;
    private WebPageDelegate root;
    private int reloads;

    @Subscribe
    public void onReload(com.module.horoscope.R event) {
        reloads++;
    }

    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        EventBus.getDefault().register(this);
    }

    private void openOnHost() {
        delegate = new ChooseZodiacDelegate();
        root = WebPageDelegate.newInstance("", null);
        HoroTestHost.start(root);
        root.start(delegate);
        HoroTestHost.idle();
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        ScreenHost.reset();
    }

    private ZodiacSign birthday(int year, int month, int day) {
        new BirthdayPickListener(delegate).onDateSet(year, month, day);
        HoroTestHost.idle();
        return delegate.adapter.getCurrentZodiac();
    }

    @Test
    public void birthdayMovesThePagerToItsSign() {
        openOnHost();
        assertEquals(ZodiacSign.ARIES, birthday(1990, 4, 10));
        assertEquals(ZodiacSign.LEO, birthday(1990, 7, 23));
        assertEquals(ZodiacSign.CANCER, birthday(1990, 7, 22));
        assertEquals(ZodiacSign.ARIES, birthday(1990, 4, 19));
        assertEquals(ZodiacSign.TAURUS, birthday(1990, 4, 20));
        assertEquals(ZodiacSign.CAPRICORN, birthday(1990, 1, 1));
        assertEquals("1990-1-1", ChooseZodiacDelegate.preferences.BrTPDEK("birthday", ""));
    }

    @Test
    public void startSavesTheShownSignAndPagesReload() throws Exception {
        // an earlier test in this JVM may have left the clock unsynced, which would keep ScreenHost waiting
        java.lang.reflect.Field clock = NtpClock.class.getDeclaredField("instance");
        clock.setAccessible(true);
        clock.set(null, null);
        NtpClock.getInstance().init(RuntimeEnvironment.getApplication());
        ScreenHost main = new ScreenHost();
        ScreenHost.click(main.root.getBottomBar().getChildAt(1));
        delegate = (ChooseZodiacDelegate) main.top();
        ScreenHost.click(delegate.getView().findViewById(R.id.whats_my_zodiac));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.dialog_common_date_picker)).updateDate(1995, 3, 10);
        ScreenHost.click(dialog.findViewById(R.id.dialog_alert_confirm));
        ScreenHost.click(delegate.getView().findViewById(R.id.sbu_start));
        ScreenHost.idleFor(500);
        assertEquals(ZodiacSign.ARIES, ZodiacRepository.getCurrentSign());
        assertEquals(1, reloads);
        assertTrue(main.top() == main.root);
        assertTrue(main.activity.findViewById(R.id.current_zodiac_text).isShown());
    }

    @Test
    public void aSavedSignOpensThePagerOnIt() {
        openOnHost();
        ZodiacRepository.saveSign(ZodiacSign.SCORPIO);
        ChooseZodiacDelegate again = new ChooseZodiacDelegate();
        root.start(again);
        HoroTestHost.idle();
        assertEquals(ZodiacSign.SCORPIO, again.adapter.getCurrentZodiac());
        assertTrue(again.titleViewPager.getCurrentItem() % 12 == ZodiacSign.SCORPIO.getIndex());
    }
}
