package com.module.horoscope.main.choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.module.horoscope.HoroTestHost;
import com.module.horoscope.WebPageDelegate;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.abtest.AppContextHolder;
import app.abtest.ZodiacRepository;
import app.abtest.ZodiacSign;

import palm.horoscope.tarot.reading.R;

@RunWith(RobolectricTestRunner.class)

@LooperMode(LooperMode.Mode.PAUSED)
public class ChooseZodiacDelegateTest {
    private ChooseZodiacDelegate delegate;
    private HoroTestHost host;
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
        delegate = new ChooseZodiacDelegate();
        root = WebPageDelegate.newInstance("", null);
        host = HoroTestHost.start(root);
        root.start(delegate);
        HoroTestHost.idle();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private ZodiacSign birthday(int year, int month, int day) {
        new BirthdayPickListener(delegate).onDateSet(year, month, day);
        HoroTestHost.idle();
        return delegate.adapter.getCurrentZodiac();
    }

    @Test
    public void birthdayMovesThePagerToItsSign() {
        assertEquals(ZodiacSign.ARIES, birthday(1990, 4, 10));
        assertEquals(ZodiacSign.LEO, birthday(1990, 7, 23));
        assertEquals(ZodiacSign.CANCER, birthday(1990, 7, 22));
        assertEquals(ZodiacSign.ARIES, birthday(1990, 4, 19));
        assertEquals(ZodiacSign.TAURUS, birthday(1990, 4, 20));
        assertEquals(ZodiacSign.CAPRICORN, birthday(1990, 1, 1));
        assertEquals("1990-1-1", ChooseZodiacDelegate.preferences.BrTPDEK("birthday", ""));
    }

    @Test
    public void startSavesTheShownSignAndPagesReload() {
        birthday(1995, 4, 10);
        delegate.getView().findViewById(R.id.sbu_start).performClick();
        HoroTestHost.idle();
        assertEquals(ZodiacSign.ARIES, ZodiacRepository.getCurrentSign());
        assertEquals(1, reloads);
        assertTrue(host.top() == root);
    }

    @Test
    public void aSavedSignOpensThePagerOnIt() {
        ZodiacRepository.saveSign(ZodiacSign.SCORPIO);
        ChooseZodiacDelegate again = new ChooseZodiacDelegate();
        root.start(again);
        HoroTestHost.idle();
        assertEquals(ZodiacSign.SCORPIO, again.adapter.getCurrentZodiac());
        assertTrue(again.titleViewPager.getCurrentItem() % 12 == ZodiacSign.SCORPIO.getIndex());
    }
}
