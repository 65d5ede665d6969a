/*
 * Runs ZodiacLoader.load for a sign and a type number and checks which section of the resulting
 * DailyFortuneInfo gets filled. load runs the main looper until either callback stores its IUBtklh
 * result and a success flag. info insists on the success path and returns what BrTPDEK gives.
 * setUp keeps the base URL that StandInServer.pointApp returns, so serverGeneral can query the
 * same server directly for a given day. tearDown calls pointApp again after every test, because
 * one test points ServerSetting.PROPERTY at a closed port.
 */
package app.abtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.amazon.utils.IUBtklh;
import com.module.horoscope.net.starparty.bean.DailyFortuneInfo;
import com.module.horoscope.net.starparty.bean.OneDayYunShi;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.time.LocalDate;

import lib.ServerSetting;
import okhttp3.Request;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZodiacLoaderTest {
    /**
     * Base URL of the configured server, prefixed to the direct fortune queries.
     */
    private String base;

    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        base = StandInServer.pointApp();
    }

    @After
    public void tearDown() {
        // Points the app back at the server after a test that set ServerSetting.PROPERTY to
        // another address.
        StandInServer.pointApp();
    }

    /** Runs the loader and returns [result, true if it came through onSuccess]. */
    static Object[] load(ZodiacSign sign, int type) {
        // out[1] stays null until a callback runs, so it doubles as the done flag. Its Boolean
        // then tells onSuccess (true) from onError (false).
        final Object[] out = new Object[2];
        ZodiacLoader.load(RuntimeEnvironment.getApplication(), sign, type, new DataCallback<DailyFortuneInfo>() {
            @Override
            public void onSuccess(IUBtklh<DailyFortuneInfo> result) {
                out[0] = result;
                out[1] = true;
            }

            @Override
            public void onError(IUBtklh<DailyFortuneInfo> result) {
                out[0] = result;
                out[1] = false;
            }
        });
        // Ten-second deadline on nanoTime, after which assertNotNull fails the test.
        long end = System.nanoTime() + 10_000_000_000L;
        while (out[1] == null && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertNotNull("the loader answered", out[1]);
        return out;
    }

    static DailyFortuneInfo info(ZodiacSign sign, int type) {
        Object[] out = load(sign, type);
        // Unboxing out[1] gives false on the error path, and that fails the test here.
        assertTrue("success", (Boolean) out[1]);
        return ((IUBtklh<DailyFortuneInfo>) out[0]).BrTPDEK();
    }

    /** The server's general text of a sign's day, asked directly for that date. */
    private String serverGeneral(String sign, LocalDate day) throws Exception {
        // Always asks for type 0 and reads todayYunShi, so tomorrow's text is fetched as the today
        // section of the next date. Month and day come from getMonthValue and getDayOfMonth
        // without zero padding.
        String url = base + "/api.example/horoscope/fortune?zodiac=" + sign + "&type=0&s_date="
                + day.getYear() + "-" + day.getMonthValue() + "-" + day.getDayOfMonth();
        // A synchronous call on ServerSetting's client, made from the test thread.
        String body = ServerSetting.client().newCall(new Request.Builder().url(url).build()).execute().body().string();
        return new JSONObject(body).getJSONObject("response_data").getJSONObject("todayYunShi").getString("general");
    }

    @Test
    public void todayAndTomorrowAreTheSignsReadingsForThoseDates() throws Exception {
        OneDayYunShi today = info(ZodiacSign.LEO, 0).getTodayYunShi();
        // Type 1 is read back from the tomorrow section, not the today one.
        OneDayYunShi tomorrow = info(ZodiacSign.LEO, 1).getTomorrowYunShi();
        assertEquals(serverGeneral("leo", LocalDate.now()), today.getGeneral());
        assertEquals(serverGeneral("leo", LocalDate.now().plusDays(1)), tomorrow.getGeneral());
        // The general text is expected to begin with the sign's name, here "Leo: " and "Aries: ".
        assertTrue(today.getGeneral().startsWith("Leo: "));
        assertTrue(info(ZodiacSign.ARIES, 0).getTodayYunShi().getGeneral().startsWith("Aries: "));
    }

    @Test
    public void eachTypeFillsOnlyItsSection() {
        // Types 2, 3 and 4 fill the weekly, monthly and yearly sections. Each block also checks
        // that a neighbouring section stays null.
        DailyFortuneInfo weekly = info(ZodiacSign.VIRGO, 2);
        assertNotNull(weekly.getWeeklyYunShi());
        assertNull(weekly.getTodayYunShi());
        DailyFortuneInfo month = info(ZodiacSign.VIRGO, 3);
        assertNotNull(month.getMonthlyYunShi().getHealth());
        assertNull(month.getWeeklyYunShi());
        DailyFortuneInfo year = info(ZodiacSign.VIRGO, 4);
        assertNotEquals("", year.getYearlyYunShi().getCareerMonth());
        assertNull(year.getMonthlyYunShi());
    }

    @Test
    public void unreachableServerGivesTheErrorPath() throws Exception {
        int port;
        // Binding port 0 picks a free port. The socket closes when the try block ends, so the
        // loader's request to that port cannot connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + port);
        Object[] out = load(ZodiacSign.LEO, 0);
        assertEquals(false, out[1]);
        // The error path still delivers a wrapper, but BrTPDEK on it gives null.
        assertNull(((IUBtklh<DailyFortuneInfo>) out[0]).BrTPDEK());
    }
}
