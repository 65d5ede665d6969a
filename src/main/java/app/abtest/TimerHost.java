package app.abtest;

/** What the app timer needs from the stats: its config, its timers, events and upload. */
public interface TimerHost {

    StatsCategory.Config getConfig();

    PageTimer findTimer(String name);

    PageTimer createTimer(int src, String name);

    EventBuilder createEvent(int src, String name);

    UploadTask getSession();
}
