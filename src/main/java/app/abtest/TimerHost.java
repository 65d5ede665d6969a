package app.abtest;

/** What the app timer needs from the stats: its config, its timers, events and upload. */
public interface TimerHost {

    StatsCategory.Config getConfig();

    CameraPresenter findTimer(String name);

    CameraPresenter createTimer(int src, String name);

    EventBuilder createEvent(int src, String name);

    UploadTask getSession();
}
