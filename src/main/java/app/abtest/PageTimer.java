package app.abtest;

import android.os.SystemClock;

/**
 * A page timer: counts the time a page is shown, across pauses, and reports it as a stats event
 * with its duration when the page ends.
 */
public class PageTimer extends StatsEvent {

    private long startTime;
    private long resumedAt;
    private long elapsed;
    private boolean running;

    public PageTimer(String page) {
        this(511, page);
    }

    public PageTimer(int src, String name) {
        super(src, name);
    }

    /** Starts the timer, or goes on after a pause. */
    public void start() {
        if (running) {
            return;
        }
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
        resumedAt = SystemClock.elapsedRealtime();
        running = true;
    }

    public void pause() {
        if (running) {
            elapsed += SystemClock.elapsedRealtime() - resumedAt;
            running = false;
        }
    }

    /** Goes on after a pause; a timer never started stays stopped. */
    public void resume() {
        if (startTime != 0) {
            start();
        }
    }

    /** Stops counting; the time so far is kept for the report. */
    public void stop() {
        pause();
    }

    /** Keeps the time counted so far in the event without ending it. */
    public void tick() {
        getParams().put("duration", getElapsedTime());
    }

    /** Reports the time shown, once, and sets the timer back to zero. */
    public void release() {
        if (startTime == 0) {
            return;
        }
        pause();
        getParams().put("duration", elapsed);
        getParams().put("start_time", startTime);
        commit();
        startTime = 0;
        elapsed = 0;
    }

    public void report() {
        release();
    }

    public void finish() {
        release();
    }

    public void end() {
        release();
    }

    public void destroy() {
        release();
    }

    public void onStart() {
        start();
    }

    public void onShow() {
        start();
    }

    public void onResume() {
        resume();
    }

    public void onHide() {
        pause();
    }

    public void onPause() {
        pause();
    }

    public void onDestroy() {
        release();
    }

    public void addParam(String key, String value) {
        putString(key, value);
    }

    /** Milliseconds counted, the running stretch included. */
    public long getElapsedTime() {
        return running ? elapsed + SystemClock.elapsedRealtime() - resumedAt : elapsed;
    }

    /** Wall-clock time of the first start, 0 while not started. */
    public long getStartTime() {
        return startTime;
    }

    public long getHandle() {
        return startTime;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isPlaying() {
        return running;
    }
}
