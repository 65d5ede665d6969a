/*
 * Walks the heart-line queue screens through ScreenHost and checks the number and end time that
 * QueueManager keeps. The first test enters a name as a new user. It then drives a
 * QueueCountDownTimer by hand, setting the last tick time before each onTick, to watch the number
 * fall and the time label update. The second test seeds QueueManager with a started queue, a
 * number and an end time before it opens the queue page. It then lets looper time run past that
 * end.
 */
package com.module.horoscope.main.palmscan.heartline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.module.horoscope.main.ScreenHost;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.abtest.NtpClock;
import app.abtest.QueueManager;

import palm.horoscope.tarot.reading.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.module.horoscope.app.MainApp.class)
public class HeartLineQueueTest {

    @After
    public void reset() throws Exception {
        ScreenHost.reset();
    }

    private static String num(HeartLineQueueDelegate delegate) {
        return ((AppCompatTextView) delegate.getView().findViewById(R.id.num_tv)).getText().toString();
    }

    @Test
    public void aNewUserGetsANumberAndADayAndTheNumberFallsEverySecondCountedTick() {
        ScreenHost host = new ScreenHost();
        // Corrected time taken before the queue starts; the end time must lie 24 h after it within
        // 1 h either way, plus 5 s for the steps in between.
        long start = NtpClock.getInstance().getCorrectedTime();
        // palm truth, the third tab: its love card asks a name, then queues
        ScreenHost.click(host.root.getBottomBar().getChildAt(2));
        ScreenHost.click(host.activity.findViewById(R.id.love_insights));
        assertTrue(host.top() instanceof EnterNameDelegate);
        ScreenHost.idleFor(1000);
        ScreenHost.click(host.top().getView().findViewById(R.id.enter_name_confirm_btn));
        HeartLineQueueDelegate queue = (HeartLineQueueDelegate) host.top();
        int first = QueueManager.getInstance().getQueueNum();
        assertTrue(first >= 720 && first <= 728);
        assertEquals("前面还有" + first + "人", num(queue));
        long end = QueueManager.getInstance().getQueueEndTime();
        assertTrue(end - start >= 86_400_000L - 3_600_000L && end - start <= 86_400_000L + 3_600_000L + 5_000L);

        QueueCountDownTimer timer = new QueueCountDownTimer(86_400_000L);
        timer.setCallback(new QueueTimerListener(queue));
        // The first onTick follows a last tick time of now. Each later onTick follows a last tick
        // time 60 s back. The first of those ticks (85,940,000 ms left) keeps the number. The
        // second (85,880,000 ms) lowers it by one, and the label then shows 85,880 s as 23:51:20.
        timer.setLastTickTime(System.currentTimeMillis());
        timer.onTick(86_000_000L);
        timer.setLastTickTime(System.currentTimeMillis() - 60_000L);
        timer.onTick(85_940_000L);
        assertEquals(first, QueueManager.getInstance().getQueueNum());
        timer.setLastTickTime(System.currentTimeMillis() - 60_000L);
        timer.onTick(85_880_000L);
        assertEquals(first - 1, QueueManager.getInstance().getQueueNum());
        assertEquals("前面还有" + (first - 1) + "人", num(queue));
        assertEquals("预计时间：23:51:20", ((AppCompatTextView) queue.getView().findViewById(R.id.time_mills_tv)).getText().toString());
    }

    @Test
    public void aReturningUserResumesTheSavedQueueAndSeesTheResultAtItsEnd() {
        ScreenHost host = new ScreenHost();
        QueueManager manager = QueueManager.getInstance();
        manager.onQueueStarted();
        manager.saveQueueNum(500);
        // The saved queue ends 90 s after now; idling 91 s below passes that end by one second.
        manager.setEndTime(NtpClock.getInstance().getCorrectedTime() + 90_000L);
        host.root.start(new HeartLineQueueDelegate());
        ScreenHost.idle();
        HeartLineQueueDelegate queue = (HeartLineQueueDelegate) host.top();
        assertEquals("前面还有500人", num(queue));
        // Before the end only the queue group shows; at the end the page swaps it for the result
        // group, and QueueManager then reports a result.
        assertEquals(View.GONE, queue.getView().findViewById(R.id.result_group).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
        assertEquals(View.VISIBLE, queue.getView().findViewById(R.id.result_group).getVisibility());
        assertEquals(View.GONE, queue.getView().findViewById(R.id.queue_group).getVisibility());
        assertTrue(manager.hasResult());
        ScreenHost.click(queue.getView().findViewById(R.id.get_result_btn));
        assertTrue(host.top() instanceof HeartLineResultDelegate);
    }
}
