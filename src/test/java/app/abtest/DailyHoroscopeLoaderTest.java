/*
 * Robolectric test of DailyHoroscopeLoader against the data files StandInServer serves. load runs
 * one request and blocks on the Recorder's latch until a callback arrives. Results are checked
 * against the lines of daily/<sign>.txt. The tests cover per-sign text, a sign missing from an
 * overridden data directory, and a cached answer served once the server address is unreachable.
 */
package app.abtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lib.ServerSetting;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DailyHoroscopeLoaderTest {
    /**
     * One fixed day for every load, so repeated loads of a sign ask for the same date.
     */
    private static final Calendar DAY = new GregorianCalendar(2026, Calendar.MARCH, 5);

    @Before
    public void pointAtServer() {
        StandInServer.pointApp();
    }

    /**
     * pointApp runs again after the override is cleared, because a test moves
     * ServerSetting.PROPERTY to an unreachable address.
     */
    @After
    public void restore() {
        StandInServer.overrideData(null);
        StandInServer.pointApp();
    }

    /**
     * Any of the three callbacks releases the single-count latch, so load returns after the first
     * answer.
     */
    static final class Recorder implements ResultListener<HoroscopeResult> {
        final CountDownLatch done = new CountDownLatch(1);
        String content;
        String error;
        int failCode;
        boolean fromCache;

        @Override
        public void onSuccess(HoroscopeResult result, boolean fromCache) {
            content = result.getContent();
            this.fromCache = fromCache;
            done.countDown();
        }

        @Override
        public void onFail(int errorCode, String msg) {
            failCode = errorCode;
            error = msg;
            done.countDown();
        }

        @Override
        public void onCalendarOutOfBounds(String msg) {
            error = msg;
            done.countDown();
        }
    }

    /**
     * Fails unless some callback arrives within 10 seconds.
     */
    private static Recorder load(ZodiacSign sign, Calendar day) throws InterruptedException {
        Recorder recorder = new Recorder();
        new DailyHoroscopeLoader(sign, day).setListener(recorder).load();
        assertTrue(recorder.done.await(10, TimeUnit.SECONDS));
        return recorder;
    }

    /**
     * Each line of the sign's file is one possible text, so content must equal a whole line.
     */
    private static List<String> texts(String sign) throws IOException {
        return Files.readAllLines(StandInServer.defaultDataDir().resolve("daily/" + sign + ".txt"));
    }

    @Test
    public void eachSignGetsItsOwnTextForTheDate() throws Exception {
        Recorder leo = load(ZodiacSign.LEO, DAY);
        assertTrue(texts("leo").contains(leo.content));
        Recorder aries = load(ZodiacSign.ARIES, DAY);
        assertTrue(texts("aries").contains(aries.content));
    }

    @Test
    public void aSignTheServerDoesNotKnowGivesItsError() throws Exception {
        // The data holds only aries, so leo is unknown to the server, and its error must name the
        // sign.
        Path data = Files.createTempDirectory("daily");
        Files.createDirectories(data.resolve("daily"));
        Files.write(data.resolve("daily/aries.txt"), texts("aries"));
        StandInServer.overrideData(data);
        Recorder leo = load(ZodiacSign.LEO, DAY);
        assertNull(leo.content);
        assertTrue(leo.error, leo.error.contains("leo"));
    }

    @Test
    public void anAnswerIsKeptAndServedFromTheCacheWhenTheServerIsGone() throws Exception {
        String first = load(ZodiacSign.VIRGO, DAY).content;
        // Port 1 on the loopback address refuses connections, so only cached answers can succeed.
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:1");
        Recorder again = load(ZodiacSign.VIRGO, DAY);
        assertTrue(again.fromCache);
        assertEquals(first, again.content);
        // Libra was never loaded, so nothing is cached and the failure code is -1 with no content.
        Recorder other = load(ZodiacSign.LIBRA, DAY);
        assertEquals(-1, other.failCode);
        assertNull(other.content);
    }
}
