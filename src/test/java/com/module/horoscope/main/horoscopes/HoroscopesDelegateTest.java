/*
 * Robolectric tests for the horoscopes screen, whose ViewPager holds one reading page per period,
 * each wrapped in a MultiStateView. setUp calls StandInServer.pointApp and keeps the URL it
 * returns, so serverGeneral asks the same server the app reads and the tests compare the app's
 * text with the server's answer. open saves a sign, starts a HoroscopesDelegate and keeps its
 * pager adapter; page, allIn, firstIn and text all read that adapter, so open, or the same lookup
 * in the first test, must run before them. tearDown calls pointApp again, which undoes a
 * ServerSetting.PROPERTY that a test set, and then resets ScreenHost.
 */
package com.module.horoscope.main.horoscopes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.module.horoscope.HoroTestHost;
import com.module.horoscope.main.ScreenHost;
import com.module.horoscope.main.horoscopes.adapter.HoroscopesPagerAdapter;
import com.module.horoscope.widget.MultiStateView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;

import app.abtest.AppContextHolder;
import app.abtest.ZodiacRepository;
import app.abtest.ZodiacSign;
import lib.ServerSetting;
import okhttp3.Request;
import standin.StandInServer;

import palm.horoscope.tarot.reading.R;

@RunWith(RobolectricTestRunner.class)

@LooperMode(LooperMode.Mode.PAUSED)
public class HoroscopesDelegateTest {
    /**
     * The state-view id of each page in pager order. Index i is always paired with page(i), so
     * this order must match the adapter's page order.
     */
    private static final int[] STATES = {R.id.today_state_view, R.id.tomorrow_state_view, R.id.weekly_state_view,
            R.id.month_state_view, R.id.year_state_view};
    /**
     * Server URL from pointApp, used to build the request that fetches each expected reading.
     */
    private String base;
    private HoroscopesPagerAdapter pages;

    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        base = StandInServer.pointApp();
    }

    @After
    public void tearDown() throws Exception {
        StandInServer.pointApp();
        ScreenHost.reset();
    }

    private void open(ZodiacSign sign) {
        ZodiacRepository.saveSign(sign);
        HoroscopesDelegate delegate = new HoroscopesDelegate();
        HoroTestHost.start(delegate);
        // The adapter is taken from the pager inside the delegate's own view, so page(i) reads the
        // fragments the screen actually shows.
        pages = (HoroscopesPagerAdapter) ((ViewPager) delegate.getView().findViewById(R.id.view_pager)).getAdapter();
    }

    private View page(int i) {
        return pages.getItem(i).getView();
    }

    private boolean allIn(int state) {
        return firstIn(STATES.length, state);
    }

    /**
     * The int parameter pages hides the adapter field inside this method, but page(i) still reads
     * the field. The loop returns false at the first page whose view state differs, so firstIn(3,
     * s) checks only pages 0 to 2.
     */
    private boolean firstIn(int pages, int state) {
        for (int i = 0; i < pages; i++) {
            if (((MultiStateView) page(i).findViewById(STATES[i])).getViewState() != state) return false;
        }
        return true;
    }

    /**
     * As the tests use it, child 0 of a FortuneContentLayout section is the date header and child
     * 2 is the general reading.
     */
    private static String text(View page, int section, int child) {
        return ((TextView) ((FortuneContentLayout) page.findViewById(section)).getChildAt(child)).getText().toString();
    }

    private String serverGeneral(String sign, LocalDate day) throws Exception {
        // Month and day are joined without zero padding, so month 3 and day 5 end the URL in
        // "-3-5".
        String url = base + "/api.example/horoscope/fortune?zodiac=" + sign + "&type=0&s_date="
                + day.getYear() + "-" + day.getMonthValue() + "-" + day.getDayOfMonth();
        String body = ServerSetting.client().newCall(new Request.Builder().url(url).build()).execute().body().string();
        // The expected text is response_data.todayYunShi.general, the value that child 2 of a
        // page's general section should show.
        return new JSONObject(body).getJSONObject("response_data").getJSONObject("todayYunShi").getString("general");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void leoPagesShowLeoReadingsAndChoosingAriesReloadsThem() throws Exception {
        // The sign is saved before ScreenHost is built so the horoscopes tab loads Leo from the
        // start.
        ZodiacRepository.saveSign(ZodiacSign.LEO);
        ScreenHost host = new ScreenHost();
        // Bottom-bar item 1 opens the horoscopes tab. The delegate is then found among the root's
        // child fragments rather than created here.
        ScreenHost.click(host.root.getBottomBar().getChildAt(1));
        HoroscopesDelegate delegate = null;
        for (Fragment child : host.root.getChildFragmentManager().getFragments()) {
            if (child instanceof HoroscopesDelegate) delegate = (HoroscopesDelegate) child;
        }
        pages = (HoroscopesPagerAdapter) ((ViewPager) delegate.getView().findViewById(R.id.view_pager)).getAdapter();
        SlidingTabLayout tabs = delegate.getView().findViewById(R.id.sliding_tab_layout);
        // For each of six tab titles: the text fits on one line, the view is at least as wide as
        // the measured text plus its padding, the colour is light, and only title 0 has the colour
        // of title 0.
        for (int i = 0; i < 6; i++) {
            TextView title = tabs.getTitleView(i);
            assertEquals(1, title.getLineCount());
            assertTrue(title.getWidth() >= title.getTotalPaddingLeft() + title.getTotalPaddingRight() + title.getPaint().measureText(title.getText().toString()));
            assertTrue(Color.luminance(title.getCurrentTextColor()) > 0.5f);
            assertEquals(i == 0, title.getCurrentTextColor() == tabs.getTitleView(0).getCurrentTextColor());
        }
        // Waits until every page is in state 0, the state the tests treat as loaded, before
        // reading any text.
        HoroTestHost.waitFor(() -> allIn(0));
        assertEquals(serverGeneral("leo", LocalDate.now()), text(page(0), R.id.today_general_layout, 2));
        // The date header uses the pattern "dd MMM, yyyy" in the default locale.
        assertEquals(new SimpleDateFormat("dd MMM, yyyy").format(new Date()), text(page(0), R.id.today_general_layout, 0));
        assertEquals(serverGeneral("leo", LocalDate.now().plusDays(1)), text(page(1), R.id.tomorrow_general_layout, 2));

        // The zodiac icon opens the chooser on top. The test expects four taps on its "last"
        // control to move from Leo to Aries, and sbu_start to confirm.
        ScreenHost.click(delegate.getView().findViewById(R.id.current_zodiac_icon));
        View chooser = host.top().getView();
        for (int i = 0; i < 4; i++) {
            ScreenHost.click(chooser.findViewById(R.id.last));
        }
        ScreenHost.click(chooser.findViewById(R.id.sbu_start));
        ScreenHost.idleFor(500);
        // Waits for all pages to be loaded again and for the new sign's prefix, so the check
        // cannot pass on the old Leo text.
        HoroTestHost.waitFor(() -> allIn(0) && text(page(0), R.id.today_general_layout, 2).startsWith("Aries: "));
        assertEquals(serverGeneral("aries", LocalDate.now().plusDays(1)), text(page(1), R.id.tomorrow_general_layout, 2));
        // Page 3, the month page in STATES order, puts its reading under the overll section.
        assertTrue(text(page(3), R.id.overll, 2).startsWith("Aries: "));
    }

    @Test
    public void aServerErrorShowsTheErrorStateAndRetryReloadsEveryPage() throws Exception {
        int port;
        // The socket is closed as soon as its port is read, so nothing listens there and every
        // request from the app fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + port);
        open(ZodiacSign.LEO);
        // State 1 is the view that holds the retry button.
        HoroTestHost.waitFor(() -> allIn(1));
        // The app is pointed back at the working server before retry, so the reload can succeed.
        StandInServer.pointApp();
        ((MultiStateView) page(2).findViewById(R.id.weekly_state_view)).getView(1).findViewById(R.id.retry).performClick();
        HoroTestHost.waitFor(() -> allIn(0));
    }

    @Test
    public void anAnswerWithoutTodaysTomorrowsAndThisWeeksReadingsShowsTheErrorStateOnTheirPages() throws Exception {
        // The server answers every request with success and an empty response_data. finally stops
        // it even when the wait fails.
        com.sun.net.httpserver.HttpServer server = ScreenHost.pointAppAt("{\"status\":\"success\",\"response_data\":{}}");
        try {
            open(ZodiacSign.LEO);
            // Only the first three pages (today, tomorrow, week) are expected in the error state.
            HoroTestHost.waitFor(() -> firstIn(3, MultiStateView.VIEW_STATE_ERROR));
        } finally {
            server.stop(0);
        }
    }
}
