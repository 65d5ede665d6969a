package com.module.horoscope.main.horoscopes;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.module.horoscope.HoroTestHost;
import com.module.horoscope.app.MainApp;
import com.module.horoscope.main.ScreenHost;
import com.module.horoscope.main.horoscopes.adapter.HoroscopesPagerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.net.ServerSocket;

import app.abtest.AppContextHolder;
import app.abtest.NtpClock;
import app.abtest.ZodiacRepository;
import app.abtest.ZodiacSign;
import lib.ServerSetting;
import standin.StandInServer;

import palm.horoscope.tarot.reading.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CharacteristicDelegateTest {

    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        StandInServer.pointApp();
    }

    @After
    public void tearDown() throws Exception {
        StandInServer.pointApp();
        ScreenHost.reset();
    }

    private static String traits(CharacteristicDelegate page) {
        FortuneContentLayout first = (FortuneContentLayout) ((ViewGroup) page.container.getChildAt(0)).getChildAt(0);
        return ((TextView) first.getChildAt(2)).getText().toString();
    }

    @Test
    @Config(application = MainApp.class)
    public void showsTheSavedSignsTraitsAndFollowsANewSign() throws Exception {
        // an earlier test in this JVM may have left the clock unsynced, which would keep ScreenHost waiting
        java.lang.reflect.Field clock = NtpClock.class.getDeclaredField("instance");
        clock.setAccessible(true);
        clock.set(null, null);
        NtpClock.getInstance().init(RuntimeEnvironment.getApplication());
        ZodiacRepository.saveSign(ZodiacSign.LEO);
        ScreenHost host = new ScreenHost();
        ScreenHost.click(host.root.getBottomBar().getChildAt(1));
        SlidingTabLayout tabs = host.activity.findViewById(R.id.sliding_tab_layout);
        ScreenHost.click(tabs.getTitleView(5));
        ViewPager pager = host.activity.findViewById(R.id.view_pager);
        final CharacteristicDelegate page = (CharacteristicDelegate) ((HoroscopesPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        HoroTestHost.waitFor(() -> page.stateView.getViewState() == 0);
        assertEquals("Leo is a Fire sign ruled by the Sun.", traits(page));
        ZodiacRepository.saveZodiac(ZodiacSign.PISCES);
        HoroTestHost.waitFor(() -> page.stateView.getViewState() == 0 && traits(page).startsWith("Pisces"));
    }

    @Test
    public void aFailureShowsTheErrorStateAndRetryLoadsAgain() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + port);
        ZodiacRepository.saveSign(ZodiacSign.VIRGO);
        final CharacteristicDelegate page = new CharacteristicDelegate();
        HoroTestHost.start(page);
        HoroTestHost.waitFor(() -> page.stateView.getViewState() == 1);
        StandInServer.pointApp();
        page.stateView.getView(1).findViewById(R.id.retry).performClick();
        HoroTestHost.waitFor(() -> page.stateView.getViewState() == 0);
        assertEquals("Virgo is an Earth sign ruled by Mercury.", traits(page));
    }
}
