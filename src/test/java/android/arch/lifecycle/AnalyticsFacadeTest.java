/*
 * Robolectric test of the zkjaEeH analytics calls, read back through EventLogger's recorded
 * events. One test checks that an event is stored with its name and values. The other drives a
 * PageTimer through pause and resume on the shadow clock and checks the reported duration and that
 * it reports only once.
 */
package android.arch.lifecycle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

import app.abtest.PageTimer;
import app.abtest.StatsCategory;
import org.json.JSONObject;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsFacadeTest {

    /**
     * Most recent recorded event; this throws if nothing has been recorded.
     */
    private static Object[] last() {
        List<Object[]> events = EventLogger.getEvents();
        return events.get(events.size() - 1);
    }

    @Test
    public void eventIsRecordedWithItsValues() {
        zkjaEeH.MMqIfDd("horo_today", 500, "server error");
        // The recorded array holds the method name first, then the arguments in order.
        assertArrayEquals(new Object[]{"MMqIfDd", "horo_today", 500, "server error"}, last());
    }

    @Test
    public void pageTimerReportsTheShownTimeWithoutPauses() throws Exception {
        // StatsCategory is given the application before the timer is made.
        StatsCategory.create(org.robolectric.RuntimeEnvironment.getApplication());
        PageTimer timer = zkjaEeH.OBvUfqP("horoscope");
        timer.start();
        ShadowSystemClock.advanceBy(Duration.ofMillis(3000));
        timer.pause();
        ShadowSystemClock.advanceBy(Duration.ofMillis(5000));
        timer.resume();
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
        // Shown time is 3000 ms plus 1000 ms; the 5000 ms between pause and resume is left out,
        // giving 4000.
        timer.release();

        assertEquals("horoscope", last()[0]);
        assertEquals(4000, new JSONObject((String) last()[1]).getLong("duration"));
        int before = EventLogger.getEvents().size();
        // A second release must record nothing more.
        timer.release();
        assertEquals("released timer reports once", before, EventLogger.getEvents().size());
    }
}
